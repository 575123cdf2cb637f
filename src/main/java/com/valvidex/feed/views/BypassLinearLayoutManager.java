package com.valvidex.feed.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import trikita.log.Log;

/**
 * A LinearLayoutManager that survives RecyclerView's "inconsistency detected" layout error, which
 * a list changed between notify calls can raise.
 */
public class BypassLinearLayoutManager extends LinearLayoutManager {

    public BypassLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException abandons this layout pass and is only logged instead of
            // crashing the app.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("layout bypassed", e);
        }
    }
}
