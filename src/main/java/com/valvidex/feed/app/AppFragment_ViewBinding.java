/*
 * Connects AppFragment's view fields to the views in its layout, after the base details binding
 * has bound its own fields. The constructor finds each view by id, checks its type and stores it
 * in the fragment. unbind clears these fields, then calls the base unbind. A missing view, or one
 * of the wrong type, makes the constructor throw with a message that names the field. A second
 * unbind throws.
 */
package com.valvidex.feed.app;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment_ViewBinding;

public class AppFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private AppFragment target;

  @UiThread
  public AppFragment_ViewBinding(AppFragment target, View source) {
    // super runs first, so the base fields are bound before these.
    super(target, source);

    this.target = target;

    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.app_about_title, "field 'aboutTitle'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.app_about_text, "field 'aboutText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.app_date, "field 'date'", TextView.class);
    target.featuresTitle = Utils.findRequiredViewAsType(source, R.id.app_features_title, "field 'featuresTitle'", TextView.class);
    target.featuresContainer = Utils.findRequiredViewAsType(source, R.id.app_features_container, "field 'featuresContainer'", LinearLayout.class);
    target.changesTitle = Utils.findRequiredViewAsType(source, R.id.app_changes_title, "field 'changesTitle'", TextView.class);
    target.changesContainer = Utils.findRequiredViewAsType(source, R.id.app_changes_container, "field 'changesContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.app_screenshots_grid, "field 'recyclerView'", RecyclerView.class);
    target.screenshotsTitle = Utils.findRequiredViewAsType(source, R.id.app_screenshots_title, "field 'screenshotsTitle'", TextView.class);
    target.othersCont = Utils.findRequiredViewAsType(source, R.id.app_screenshots_cont, "field 'othersCont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind fail at the check above.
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

    // The base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
