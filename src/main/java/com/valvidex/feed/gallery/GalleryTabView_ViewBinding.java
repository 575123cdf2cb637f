/*
 * Wires GalleryTabView's fullscreenImage field to the R.id.fullscreen_image view found under a
 * source view, and clears that field again on unbind.
 */
package com.valvidex.feed.gallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.valvidex.feed.R;

public class GalleryTabView_ViewBinding implements Unbinder {
  private GalleryTabView target;

  public GalleryTabView_ViewBinding(GalleryTabView target) {
    this(target, target);
  }

  public GalleryTabView_ViewBinding(GalleryTabView target, View source) {
    this.target = target;

    target.fullscreenImage = Utils.findRequiredViewAsType(source, R.id.fullscreen_image, "field 'fullscreenImage'", PhotoView.class);
  }

  @Override
  public void unbind() {
    GalleryTabView target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullscreenImage = null;
  }
}
