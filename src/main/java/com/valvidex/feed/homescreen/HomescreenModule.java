/*
 * Holds the fragment's click listener and builds the grid adapter around whatever listener it is
 * handed. The component hands it this module's own listener.
 */
package com.valvidex.feed.homescreen;

import android.view.View;

class HomescreenModule {
    private View.OnClickListener onClickListener;
    HomescreenModule(View.OnClickListener onItemClickListener) {
        this.onClickListener = onItemClickListener;
    }
    View.OnClickListener providesOnClickListener() {
        return onClickListener;
    }
    OtherHomescreensAdapter providesHomescreenAdapter(View.OnClickListener onClickListener) {
        return new OtherHomescreensAdapter(onClickListener);
    }
}
