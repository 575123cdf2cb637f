/*
 * Passes init's type and arguments to the attached view's setupStub. Without an attached view the
 * call is dropped.
 */
package com.valvidex.feed.details;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

class DetailsPresenter extends MvpBasePresenter<DetailsView>{

    public void init(int detailType, Bundle args){
        if(!isViewAttached())
            return;

        getView().setupStub(detailType, args);
    }
}
