/*
 * Connects IconPackFragment's view fields to the views of an inflated layout and later disconnects
 * them. The constructor lets the base binding handle inherited fields first, then looks up each
 * field of this class by id. unbind works in the opposite order: it clears this class's fields
 * before calling super.unbind. A second unbind throws, because target is already null by then.
 */
package com.valvidex.feed.icon_pack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment_ViewBinding;

/**
 * Binds the icon pack views by id. Utils.findRequiredViewAsType fails if a view is missing or has a different type.
 */
public class IconPackFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  /**
   * Non-null between construction and unbind; a null value marks the bindings as cleared.
   */
  private IconPackFragment target;

  @UiThread
  public IconPackFragment_ViewBinding(IconPackFragment target, View source) {
    super(target, source);

    this.target = target;

    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.icon_pack_about_title, "field 'aboutTitle'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.icon_pack_about_text, "field 'aboutText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.icon_pack_date, "field 'date'", TextView.class);
    target.featuresTitle = Utils.findRequiredViewAsType(source, R.id.icon_pack_features_title, "field 'featuresTitle'", TextView.class);
    target.featuresContainer = Utils.findRequiredViewAsType(source, R.id.icon_pack_features_container, "field 'featuresContainer'", LinearLayout.class);
    target.changesTitle = Utils.findRequiredViewAsType(source, R.id.icon_pack_changes_title, "field 'changesTitle'", TextView.class);
    target.changesContainer = Utils.findRequiredViewAsType(source, R.id.icon_pack_changes_container, "field 'changesContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.icon_pack_screenshots_grid, "field 'recyclerView'", RecyclerView.class);
    target.screenshotsTitle = Utils.findRequiredViewAsType(source, R.id.icon_pack_screenshots_title, "field 'screenshotsTitle'", TextView.class);
    target.othersCont = Utils.findRequiredViewAsType(source, R.id.icon_pack_screenshots_cont, "field 'othersCont'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconPackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind fails the check above.
    this.target = null;

    // Once these are null the fragment no longer holds its views, and code that reads these fields
    // after unbind sees null.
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

    // Because this method is annotated CallSuper, subclasses that override unbind must call it as
    // well.
    super.unbind();
  }
}
