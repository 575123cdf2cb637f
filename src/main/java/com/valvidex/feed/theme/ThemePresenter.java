/*
 * Presenter for a theme details screen: it loads the theme item through the shared detail-loading
 * base and runs a separate screenshot request whose results go to the attached ThemeView. The
 * screenshot request runs on the IO scheduler and delivers on the Android main thread. Only one
 * screenshot subscriber is held at a time, and it is released on completion or error.
 * parseFeatures and parseChanges clear and refill the view's feature and change containers from
 * arrays the caller supplies. Each callback checks isViewAttached before touching the view, so
 * results that arrive after detach are dropped.
 */
package com.valvidex.feed.theme;

import com.valvidex.feed.details.BaseDetailsPresenter;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Screenshot;
import com.valvidex.feed.model.Theme;
import com.valvidex.feed.retrofit.DetailsApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ThemePresenter extends BaseDetailsPresenter<ThemeView<Theme>, Theme> {

    @Inject
    DetailsApi detailsApi;
    /**
     * Current screenshot subscription, or null when no screenshot request is in flight; each
     * loadScreenshots call replaces it and unsubscribeScreenshots clears it.
     */
    private Subscriber<List<Screenshot>> screenshots;

    ThemePresenter() {
        // Injection goes through the view's component, so it happens only when a view is attached;
        // otherwise detailsApi is left for the generated factory or injector to set.
        if (!isViewAttached())
            return;
        getView().getThemeComponent().inject(this);
    }

    @Override
    protected void loadItem(boolean pullToRefresh) {
        // detailId comes from the base presenter, whose subscribe handles the theme result and the
        // pull-to-refresh flag.
        subscribe(detailsApi.getTheme(detailId), pullToRefresh);
    }

    void loadScreenshots() {
        subscribeScreenshots(detailsApi.getThemeScreenshots(detailId));
    }

    private void subscribeScreenshots(Observable<List<Screenshot>> observable) {
        // Cancels any earlier screenshot request first, so two calls to loadScreenshots leave only
        // the second one able to reach the view.
        unsubscribeScreenshots();
        screenshots = new Subscriber<List<Screenshot>>() {
            @Override
            public void onCompleted() {
                onScreenshotCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onScreenshotError(e);
            }

            @Override
            public void onNext(List<Screenshot> screenshots) {
                onScreenshotNext(screenshots);
            }
        };


        // The request runs on the IO scheduler and callbacks run on the main thread, since every
        // handler touches views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screenshots);
    }

    private void onScreenshotNext(List<Screenshot> screenshots) {
        if (isViewAttached()) {
            getView().setScreenshotData(screenshots);
        }
    }

    private void onScreenshotCompleted() {
        if (isViewAttached()) {
            getView().showScreenshots();
        }
        // Drops the finished subscriber so a later loadScreenshots starts from a null field.
        unsubscribeScreenshots();
    }

    private void onScreenshotError(Throwable e) {
        if (isViewAttached()) {
            getView().showScreenshotsError(e);
        }
        unsubscribeScreenshots();
    }

    private void unsubscribeScreenshots() {
        // Guards against null and against unsubscribing twice; the field is set to null in either
        // case.
        if (screenshots != null && !screenshots.isUnsubscribed()) {
            screenshots.unsubscribe();
        }
        screenshots = null;
    }

    void parseFeatures(Feature[] features) {
        // A null or empty array returns early and leaves the current container content in place,
        // without clearing it.
        if (!isViewAttached() || features == null || features.length == 0)
            return;

        // Clearing first means repeated calls replace the entries instead of adding duplicates.
        getView().clearFeatureCont();
        for (Feature feature : features) {
            getView().addFeature(feature);
        }
    }

    void parseChanges(String[] changes) {
        if (!isViewAttached() || changes == null || changes.length == 0)
            return;

        getView().clearChangesCont();
        for (String change : changes) {
            getView().addChanges(change);
        }
    }
}
