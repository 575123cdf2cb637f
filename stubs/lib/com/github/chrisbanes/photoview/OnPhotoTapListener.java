// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview.OnPhotoTapListener): told of a tap on the photo, at a position relative to its size (0 to 1).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
