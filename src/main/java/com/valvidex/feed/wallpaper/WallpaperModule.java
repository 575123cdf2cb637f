/*
 * Keeps the click listener given at construction and hands it out, and builds a new
 * OtherWallpapersAdapter around whatever listener it is passed.
 */
package com.valvidex.feed.wallpaper;

import android.view.View;

@SuppressWarnings("WeakerAccess")
class WallpaperModule {
  private View.OnClickListener onClickListener;

  WallpaperModule(View.OnClickListener listener) {
    onClickListener = listener;
  }

  View.OnClickListener providesOnClickListener() {
    return onClickListener;
  }

  OtherWallpapersAdapter providesWallpaperAdapter(View.OnClickListener listener) {
    return new OtherWallpapersAdapter(listener);
  }
}
