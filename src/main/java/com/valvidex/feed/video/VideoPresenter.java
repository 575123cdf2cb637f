package com.valvidex.feed.video;

import com.valvidex.feed.details.BaseDetailsRelatedPresenter;
import com.valvidex.feed.model.Video;
import com.valvidex.feed.retrofit.DetailsApi;
import com.valvidex.feed.utils.Utils;

import javax.inject.Inject;

class VideoPresenter extends BaseDetailsRelatedPresenter<VideoView, Video> {
    @Inject
    DetailsApi detailsApi;

    /**
     * The view check runs inside the constructor, before any view can have been attached. When it
     * returns early, detailsApi stays null unless a factory or members injector sets it.
     */
    VideoPresenter() {
        if (!isViewAttached()) return;

        getView().getVideoComponent().inject(this);
    }

    @Override
    protected void loadItem(boolean pullToRefresh) {
        // A pullToRefresh value of true is passed through to subscribe, which then shows the
        // refresh spinner instead of the full loading view.
        subscribe(detailsApi.getVideo(detailId), pullToRefresh);
    }

    @Override
    protected void loadRelated(boolean pullToRefresh) {
        // Related videos always request page 1, sized to fill one grid.
        subscribeRelated(detailsApi.getRelatedVideos(detailId, 1, Utils.getTotalGridItems()), pullToRefresh);
    }
}
