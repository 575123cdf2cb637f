/*
 * Loads a Kernel through detailsApi and turns its feature and change arrays into per-item calls on
 * the attached KernelView.
 */
package com.valvidex.feed.kernel;

import com.valvidex.feed.details.BaseDetailsPresenter;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Kernel;
import com.valvidex.feed.retrofit.DetailsApi;

public class KernelPresenter extends BaseDetailsPresenter<KernelView, Kernel> {

    DetailsApi detailsApi;

    KernelPresenter() {
        // Injection through the view's component happens only when a view is already attached;
        // otherwise detailsApi stays null until a component sets it.
        if (!isViewAttached()) return;

        getView().getKernelComponent().inject(this);
    }

    @Override
    protected void loadItem(boolean pullToRefresh) {
        // detailId and subscribe come from the base presenter; pullToRefresh is passed through
        // unchanged.
        subscribe(detailsApi.getKernel(detailId), pullToRefresh);
    }

    void parseFeatures(Feature[] features) {
        if (!isViewAttached() || features == null || features.length == 0) return;

        getView().clearFeatureCont();

        for (Feature feature : features) {
            getView().addFeature(feature);
        }
    }

    void parseChanges(String[] changes) {
        if (!isViewAttached() || changes == null || changes.length == 0) return;

        getView().clearChangesCont();

        for (String change : changes) {
            getView().addChanges(change);
        }
    }
}
