/*
 * Grid adapter of Video items whose constructor passes the click listener to ImageGridAdapter.
 */
package com.valvidex.feed.video;

import android.view.View;

import com.valvidex.feed.adapters.ImageGridAdapter;
import com.valvidex.feed.model.Video;

public class OtherVideosAdapter extends ImageGridAdapter<Video> {

    OtherVideosAdapter(View.OnClickListener clickListener) {
        super(clickListener);
    }

}
