/*
 * Connects ThemeFragment's view fields to views found by id in the inflated layout, after the base
 * class binds its own fields, and later clears them. unbind may be called once, and the stored
 * target doubles as the marker that bindings are live.
 */
package com.valvidex.feed.theme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment_ViewBinding;

public class ThemeFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private ThemeFragment target;

  public ThemeFragment_ViewBinding(ThemeFragment target, View source) {
    super(target, source);

    // Kept so unbind can clear the same fragment's fields.
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another type, with the
    // quoted field name in the message.
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.theme_about_title, "field 'aboutTitle'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.theme_about_text, "field 'aboutText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.theme_date, "field 'date'", TextView.class);
    target.featuresTitle = Utils.findRequiredViewAsType(source, R.id.theme_features_title, "field 'featuresTitle'", TextView.class);
    target.featuresContainer = Utils.findRequiredViewAsType(source, R.id.theme_features_container, "field 'featuresContainer'", LinearLayout.class);
    target.changesTitle = Utils.findRequiredViewAsType(source, R.id.theme_changes_title, "field 'changesTitle'", TextView.class);
    target.changesContainer = Utils.findRequiredViewAsType(source, R.id.theme_changes_container, "field 'changesContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.theme_screenshots_grid, "field 'recyclerView'", RecyclerView.class);
    target.screenshotsTitle = Utils.findRequiredViewAsType(source, R.id.theme_screenshots_title, "field 'screenshotsTitle'", TextView.class);
    target.othersCont = Utils.findRequiredViewAsType(source, R.id.theme_screenshots_cont, "field 'othersCont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThemeFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound from here on.
    this.target = null;

    target.aboutTitle = null;
    target.aboutText = null;
    target.date = null;
    target.featuresTitle = null;
    target.featuresContainer = null;
    target.changesTitle = null;
    target.changesContainer = null;
    target.recyclerView = null;
    target.screenshotsTitle = null;
    target.othersCont = null;

    // The base class clears its own fields last, after this class's.
    super.unbind();
  }
}
