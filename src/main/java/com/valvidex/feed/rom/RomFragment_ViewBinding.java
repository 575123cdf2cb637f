/*
 * Connects RomFragment's view fields to the views with matching ids under the source view, after
 * the base binding has run. Each lookup is required, so a missing id or a view of the wrong type
 * fails during construction with a message naming the field. unbind clears the same fields and can
 * run only once per binding.
 */
package com.valvidex.feed.rom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment_ViewBinding;

public class RomFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private RomFragment target;

  public RomFragment_ViewBinding(RomFragment target, View source) {
    super(target, source);

    this.target = target;

    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.rom_about_title, "field 'aboutTitle'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.rom_about_text, "field 'aboutText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.rom_date, "field 'date'", TextView.class);
    target.featuresTitle = Utils.findRequiredViewAsType(source, R.id.rom_features_title, "field 'featuresTitle'", TextView.class);
    target.featuresContainer = Utils.findRequiredViewAsType(source, R.id.rom_features_container, "field 'featuresContainer'", LinearLayout.class);
    target.androidVersionTitle = Utils.findRequiredViewAsType(source, R.id.rom_android_version_title, "field 'androidVersionTitle'", TextView.class);
    target.changesTitle = Utils.findRequiredViewAsType(source, R.id.rom_changes_title, "field 'changesTitle'", TextView.class);
    target.changesTitleContainer = Utils.findRequiredViewAsType(source, R.id.rom_changes_title_container, "field 'changesTitleContainer'", RelativeLayout.class);
    target.changesContainer = Utils.findRequiredViewAsType(source, R.id.rom_changes_container, "field 'changesContainer'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rom_screenshots_grid, "field 'recyclerView'", RecyclerView.class);
    target.screenshotsTitle = Utils.findRequiredViewAsType(source, R.id.rom_screenshots_title, "field 'screenshotsTitle'", TextView.class);
    target.othersCont = Utils.findRequiredViewAsType(source, R.id.rom_screenshots_cont, "field 'othersCont'", LinearLayout.class);
  }

  /**
   * target is cleared before the fields are nulled, so a second unbind hits the check and throws.
   * After this the fragment holds none of these views.
   */
  @Override
  public void unbind() {
    RomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutTitle = null;
    target.aboutText = null;
    target.date = null;
    target.featuresTitle = null;
    target.featuresContainer = null;
    target.androidVersionTitle = null;
    target.changesTitle = null;
    target.changesTitleContainer = null;
    target.changesContainer = null;
    target.recyclerView = null;
    target.screenshotsTitle = null;
    target.othersCont = null;

    // The base class unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
