/*
 * Lays out a RecyclerView grid like GridLayoutManager with the given span count, orientation and
 * direction. The difference is that an IndexOutOfBoundsException thrown while laying out children
 * is logged instead of crashing.
 */
package com.valvidex.feed.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import trikita.log.Log;

/**
 * The grid twin of {@link BypassLinearLayoutManager}.
 */
public class BypassGridLayoutManager extends GridLayoutManager {

    public BypassGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The layout pass is cut short at the exception and control returns normally.
            Log.e("layout bypassed", e);
        }
    }
}
