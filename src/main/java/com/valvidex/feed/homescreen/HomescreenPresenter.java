/*
 * Loads one homescreen and its related list through the injected DetailsApi, and turns the
 * homescreen's feature array into rows on the view.
 */
package com.valvidex.feed.homescreen;

import com.valvidex.feed.details.BaseDetailsRelatedPresenter;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Homescreen;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.utils.Utils;

public class HomescreenPresenter extends BaseDetailsRelatedPresenter<HomescreenView, Homescreen> {

    DetailsApi detailsApi;

    HomescreenPresenter() {
        // Unless a view is already attached at construction, the DetailsApi field is left for
        // outside injection, which DaggerHomescreenComponent performs.
        if (!isViewAttached()) {
            return;
        }

        // this is ONLY called when the view is attached
        getView().getHomescreenComponent().inject(this);
    }

    @Override
    protected void loadItem(boolean pullToRefresh) {
        // detailId is held by the base presenter, and subscribe handles the pullToRefresh
        // behaviour.
        subscribe(
                detailsApi.getHomescreen(detailId),
                pullToRefresh
        );
    }

    @Override
    protected void loadRelated(boolean pullToRefresh) {
        subscribeRelated(
                detailsApi.getRelatedHomescreens(detailId, 1, Utils.getTotalGridItems()),
                pullToRefresh
        );
    }

    void parseContains(Feature[] features) {
        if (!isViewAttached() || features == null || features.length == 0) {
            // if no view is attached, or features is empty
            // return
            return;
        }

        // remove all views from the cont layout
        getView().clearContainsCont();

        for (Feature f : features) {
            getView().addContain(f);
        }
    }
}
