/*
 * Grid adapter of Wallpaper items whose constructor only forwards the click listener to
 * ImageGridAdapter.
 */
package com.valvidex.feed.wallpaper;

import android.view.View;

import com.valvidex.feed.adapters.ImageGridAdapter;
import com.valvidex.feed.model.Wallpaper;

public class OtherWallpapersAdapter extends ImageGridAdapter<Wallpaper> {

  OtherWallpapersAdapter(View.OnClickListener listener) {
    super(listener);
  }
}
