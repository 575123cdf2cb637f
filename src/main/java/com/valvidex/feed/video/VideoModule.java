/*
 * Holds the click listener given at construction; supplies it, and new OtherVideosAdapter
 * instances built with a listener.
 */
package com.valvidex.feed.video;

import android.view.View;

class VideoModule {

    private View.OnClickListener onClickListener;

    VideoModule(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    View.OnClickListener providesOnClickListener() {
        return onClickListener;
    }

    /**
     * Uses its argument, not the stored field; DaggerVideoComponent passes in the value of
     * providesOnClickListener.
     */
    OtherVideosAdapter providesVideoAdapter(View.OnClickListener onClickListener) {
        return new OtherVideosAdapter(onClickListener);
    }

}
