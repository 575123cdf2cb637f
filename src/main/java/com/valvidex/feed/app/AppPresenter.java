/*
 * Loads one app's details and, separately, its screenshots from DetailsApi, and passes them to the
 * attached AppView. Screenshots load on an io thread and are delivered on the main thread through
 * a single Subscriber kept in a field. Each new load cancels the previous one, and completion or
 * error clears it. parseFeatures and parseChanges turn arrays into a clear call followed by one
 * add per entry on the view.
 */
package com.valvidex.feed.app;

import android.support.annotation.NonNull;

import com.valvidex.feed.details.BaseDetailsPresenter;
import com.valvidex.feed.model.App;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Screenshot;
import com.valvidex.feed.retrofit.DetailsApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class AppPresenter extends BaseDetailsPresenter<AppView<App>, App> {

    @Inject
    DetailsApi detailsApi;

    /**
     * When no view is attached, as right after construction in AppPresenter_Factory, injection
     * here is skipped, and the factory then sets detailsApi itself.
     */
    AppPresenter() {
        super();

        if (!isViewAttached()) {
            return;
        }

        getView().getAppComponent().inject(this);
    }

    @Override
    protected void loadItem(boolean pullToRefresh) {
        subscribe(detailsApi.getApp(detailId), pullToRefresh);
    }

    /**
     * At most one screenshots subscription lives at a time; the field is null when none is
     * running.
     */
    private Subscriber<List<Screenshot>> screenshots;

    void loadScreenshots() {
        subscribeScreenshots(detailsApi.getAppScreenshots(detailId));
    }

    private void subscribeScreenshots(@NonNull Observable<List<Screenshot>> observable) {
        // Cancelling first means a repeated load never delivers two screenshot lists to the view.
        unsubscribeScreenshots();

        screenshots = new Subscriber<List<Screenshot>>() {
            @Override
            public void onCompleted() {
                AppPresenter.this.onScreenshotCompleted();
            }

            @Override
            public void onError(Throwable e) {
                AppPresenter.this.onScreenshotError(e);
            }

            @Override
            public void onNext(List<Screenshot> screenshots) {
                AppPresenter.this.onScreenshotNext(screenshots);
            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screenshots);
    }

    private void onScreenshotNext(List<Screenshot> screenshots) {
        // Results that arrive after the view detaches are dropped.
        if (isViewAttached()) {
            getView().setScreenshotData(screenshots);
        }
    }

    private void onScreenshotCompleted() {
        if (isViewAttached()) {
            getView().showScreenshots();
        }

        // Clearing on completion leaves the field null for the next load; the isUnsubscribed check
        // skips a subscriber that has already finished.
        unsubscribeScreenshots();
    }

    private void onScreenshotError(Throwable e) {
        if (isViewAttached()) {
            getView().showScreenshotsError(e);
        }

        unsubscribeScreenshots();
    }

    private void unsubscribeScreenshots() {
        if (screenshots != null && !screenshots.isUnsubscribed()) {
            screenshots.unsubscribe();
        }
        screenshots = null;
    }


    void parseFeatures(Feature[] features) {
        // A null or empty array returns before clearFeatureCont, so existing rows stay.
        if (!isViewAttached() || features == null || features.length == 0) {
            return;
        }

        getView().clearFeatureCont();

        for (Feature feature : features) {
            getView().addFeature(feature);
        }
    }

    void parseChanges(String[] changes) {
        if (!isViewAttached() || changes == null || changes.length == 0) {
            return;
        }

        getView().clearChangesCont();

        for (String change : changes) {
            getView().addChanges(change);
        }
    }
}
