/*
 * Holds the click and long-click listeners supplied at construction and hands them out. It also
 * builds a new DownloadHistoryAdapter from whichever listeners the caller passes in.
 */
package com.valvidex.feed.download_history;

import android.view.View;

class DownloadHistoryModule {
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;

    DownloadHistoryModule(View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        this.onClickListener = onClickListener;
        this.onLongClickListener = onLongClickListener;
    }

    View.OnClickListener providesOnClickListener() {
        return onClickListener;
    }

    View.OnLongClickListener providesOnLongClickListener() {
        return onLongClickListener;
    }

    /**
     * Builds a new adapter on each call, using the arguments rather than the stored fields.
     */
    DownloadHistoryAdapter providesDownloadHistoryAdapter(View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        return new DownloadHistoryAdapter(onClickListener, onLongClickListener);
    }

}
