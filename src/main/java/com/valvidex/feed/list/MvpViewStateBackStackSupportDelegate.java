/*
 * Flag starts true and is set true again by onSaveInstanceState; onViewCreated consumes it,
 * re-running the Mosby delegate's onCreate with the bundle only when the flag was already false
 * and a view state exists.
 */
package com.valvidex.feed.list;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

class MvpViewStateBackStackSupportDelegate {
    private boolean mHasBundleOrFirstCreation;

    {
        mHasBundleOrFirstCreation = true;
    }

    void onViewCreated(ViewState viewState, FragmentMvpDelegate fragmentMvpDelegate, Bundle bundle) {
        if (!mHasBundleOrFirstCreation && viewState != null) {
            fragmentMvpDelegate.onCreate(bundle);
        }

        if (mHasBundleOrFirstCreation) {
            mHasBundleOrFirstCreation = false;
        }
    }

    void onSaveInstanceState() {
        mHasBundleOrFirstCreation = true;
    }

}
