/*
 * Reads the display's full pixel size, including areas under system bars, and caches it after the
 * first lookup; the context passed must be an Activity.
 */
package com.valvidex.feed.gallery;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

class ImageDimenHelper {
  private int width = 0;
  private int height = 0;

  private ImageDimenHelper calculateSize(Context context) {
    getDimensions(context);
    return this;
  }

  private void getDimensions(Context context) {
    Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

    DisplayMetrics metrics = new DisplayMetrics();
    display.getRealMetrics(metrics);
    width = metrics.widthPixels;
    height = metrics.heightPixels;
  }

  int getWidth(Context context) {
    // Zero means not yet measured, so each getter measures on first use and reuses the stored
    // value after that.
    if (width == 0) {
      calculateSize(context);
    }
    return width;
  }

  int getHeight(Context context) {
    if (height == 0) {
      calculateSize(context);
    }
    return height;
  }
}
