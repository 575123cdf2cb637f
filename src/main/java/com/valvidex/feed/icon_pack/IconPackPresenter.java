/*
 * Loads an icon pack and its screenshots for the current detailId through DetailsApi and passes
 * the results to the attached IconPackView. The pack goes through the base class's subscribe.
 * Screenshots use a separate subscriber held in screenshots, are fetched on the io scheduler and
 * are delivered on the Android main thread. parseFeatures and parseChanges turn the pack's arrays
 * into view calls.
 */
package com.valvidex.feed.icon_pack;

import android.support.annotation.NonNull;

import com.valvidex.feed.details.BaseDetailsPresenter;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.IconPack;
import com.valvidex.feed.model.Screenshot;
import com.valvidex.feed.retrofit.DetailsApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class IconPackPresenter extends BaseDetailsPresenter<IconPackView<IconPack>, IconPack> {

    @Inject
    DetailsApi detailsApi;

    /**
     * At most one screenshot load is live: starting a new one, or finishing the current one,
     * unsubscribes and drops it.
     */
    private Subscriber<List<Screenshot>> screenshots;

    IconPackPresenter() {
        // Injection happens here only if a view is already attached; otherwise detailsApi is set
        // by the component, as DaggerIconPackComponent.presenter() does.
        if (!isViewAttached()) {
            return;
        }
        getView().getIconPackComponent().inject(this);
    }

    @Override
    protected void loadItem(boolean pullToRefresh) {
        subscribe(detailsApi.getIconPack(detailId), pullToRefresh);
    }

    void loadScreenshots() {
        subscribeScreenshots(detailsApi.getIconPackScreenshots(detailId));
    }

    private void subscribeScreenshots(@NonNull Observable<List<Screenshot>> observable) {
        // Cancels any screenshot load still running, so a refresh does not deliver two lists.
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
            public void onNext(List<Screenshot> data) {
                onScreenshotNext(data);
            }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screenshots);
    }

    private void onScreenshotNext(List<Screenshot> data) {
        // Every callback checks isViewAttached, so results that arrive after the view detaches are
        // dropped.
        if (isViewAttached()) getView().setScreenshotData(data);
    }

    private void onScreenshotCompleted() {
        if (isViewAttached()) getView().showScreenshots();
        unsubscribeScreenshots();
    }

    private void onScreenshotError(Throwable e) {
        if (isViewAttached()) getView().showScreenshotsError(e);
        unsubscribeScreenshots();
    }

    private void unsubscribeScreenshots() {
        if (screenshots != null && !screenshots.isUnsubscribed()) {
            screenshots.unsubscribe();
        }
        screenshots = null;
    }

    void parseFeatures(Feature[] features) {
        // A null or empty array returns before the section is cleared, so the view keeps its
        // previous rows. For example, three features give one clearFeatureCont call, then three
        // addFeature calls in array order.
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
