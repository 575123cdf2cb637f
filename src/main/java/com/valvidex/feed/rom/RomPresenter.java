/*
 * Loads one rom and its screenshots from DetailsApi, keyed by detailId, and forwards the results
 * to the attached view. The item uses the base class's subscribe. Screenshots use their own single
 * subscriber, fetched on the io scheduler and delivered on the main thread. Feature and change
 * arrays are replayed into the view by clearing first and then adding one row per entry.
 */
package com.valvidex.feed.rom;

import com.valvidex.feed.details.BaseDetailsPresenter;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Rom;
import com.valvidex.feed.model.Screenshot;
import com.valvidex.feed.retrofit.DetailsApi;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RomPresenter extends BaseDetailsPresenter<RomView<Rom>, Rom> {
    @Inject DetailsApi detailsApi;
    /**
     * Holds at most one screenshot subscription at a time.
     */
    private Subscriber<List<Screenshot>> screenshots;

    /**
     * With no view attached, injection is left to the caller, as DaggerRomComponent does after
     * construction.
     */
    RomPresenter()
    {
        if (!isViewAttached()) return;
        getView().getRomComponent().inject(this);
    }

    @Override protected void loadItem(boolean pullToRefresh)
    {
        subscribe(detailsApi.getRom(detailId), pullToRefresh);
    }

    void loadScreenshots()
    {
        subscribeScreenshots(detailsApi.getRomScreenshots(detailId));
    }

    private void subscribeScreenshots(Observable<List<Screenshot>> observable)
    {
        // The previous request is cancelled first, so only the latest load reaches the view.
        // Calling loadScreenshots twice drops the first result.
        unsubscribeScreenshots();
        screenshots = new Subscriber<List<Screenshot>>()
        {
            @Override
            public void onCompleted()
            { onScreenshotCompleted(); }

            @Override
            public void onError(Throwable e)
            { onScreenshotError(e); }

            @Override
            public void onNext(List<Screenshot> response)
            { onScreenshotNext(response); }
        };

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(screenshots);
    }

    private void onScreenshotNext(List<Screenshot> response)
    {
        if (isViewAttached())
            getView().setScreenshotData(response);
    }

    /**
     * If the view has detached, the results are discarded, but the subscription is still released.
     */
    private void onScreenshotCompleted()
    {
        if (isViewAttached())
            getView().showScreenshots();
        unsubscribeScreenshots();
    }

    private void onScreenshotError(Throwable e)
    {
        if (isViewAttached())
            getView().showScreenshotsError(e);
        unsubscribeScreenshots();
    }

    private void unsubscribeScreenshots()
    {
        if (screenshots != null && !screenshots.isUnsubscribed())
        {
            screenshots.unsubscribe();
        }
        screenshots = null;
    }

    /**
     * Returns without touching the view for null or empty arrays, so any rows shown earlier stay
     * in place.
     */
    void parseFeatures(Feature[] features)
    {
        if(!isViewAttached() || features == null || features.length == 0)
            return;

        getView().clearFeatureCont();
        for(Feature feature : features)
            getView().addFeature(feature);
    }

    void parseChanges(String[] changes)
    {
        if(!isViewAttached() || changes == null || changes.length == 0)
            return;

        getView().clearChangesCont();
        for(String change : changes)
            getView().addChanges(change);
    }
}
