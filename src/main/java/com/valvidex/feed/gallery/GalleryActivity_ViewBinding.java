/*
 * Looks up the five views that GalleryActivity annotates and assigns them to its fields, then
 * nulls them again in unbind. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType throws when an id is absent or the view has another type, so a
 * layout without any of these views fails at bind time.
 */
package com.valvidex.feed.gallery;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.views.DetailsToolbar;
import com.valvidex.feed.views.HackyViewPager;

public class GalleryActivity_ViewBinding implements Unbinder {
  private GalleryActivity target;

  public GalleryActivity_ViewBinding(GalleryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.detailsToolbar = Utils.findRequiredViewAsType(source, R.id.details_toolbar, "field 'detailsToolbar'", DetailsToolbar.class);
    target.galleryToolbarCont = Utils.findRequiredViewAsType(source, R.id.gallery_toolbar_cont, "field 'galleryToolbarCont'", RelativeLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.snackbarCont = Utils.findRequiredViewAsType(source, R.id.snackbar_cont, "field 'snackbarCont'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    GalleryActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.detailsToolbar = null;
    target.galleryToolbarCont = null;
    target.pager = null;
    target.snackbarCont = null;
  }
}
