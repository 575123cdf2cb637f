/*
 * Operations a details screen offers its presenter and view state. DetailsPresenter calls
 * setupStub, and DetailsViewState restores state through setToolbarBackground and setData.
 */
package com.valvidex.feed.details;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface DetailsView extends MvpView{
    void init();
    void setData(Detail detail, boolean dataFromList, boolean init);
    void removeReenterState();
    boolean onBackPressed();
    void setHqBanner(String url);
    void setToolbarBackground(int color);
    void setupStub(int detailType, Bundle args);
    void setRefreshing(boolean refresh);
    void stubShown(String bannerImageUrl);
    void stubLoaded();
    void stubError(int type);
}
