/*
 * Binds the fragment's six view fields from the inflated layout after the superclass binds its
 * own, and clears them on unbind. findRequiredViewAsType fails if an id is missing or has the
 * wrong type, naming the field in its message. unbind nulls these fields before calling the
 * superclass.
 */
package com.valvidex.feed.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment_ViewBinding;

public class WallpaperFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {

  private WallpaperFragment target;

  public WallpaperFragment_ViewBinding(WallpaperFragment target, View source) {
    super(target, source);

    this.target = target;

    target.othersCont = Utils.findRequiredViewAsType(source, R.id.wallpaper_others_cont, "field 'othersCont'", LinearLayout.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.wallpaper_about_text, "field 'aboutText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wallpaper_others_grid, "field 'recyclerView'", RecyclerView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.wallpaper_date, "field 'date'", TextView.class);
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.wallpaper_about_title, "field 'aboutTitle'", TextView.class);
    target.othersTitle = Utils.findRequiredViewAsType(source, R.id.wallpaper_others_title, "field 'othersTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    WallpaperFragment target = this.target;
    // A second unbind throws here, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.othersCont = null;
    target.aboutText = null;
    target.recyclerView = null;
    target.date = null;
    target.aboutTitle = null;
    target.othersTitle = null;

    super.unbind();
  }
}
