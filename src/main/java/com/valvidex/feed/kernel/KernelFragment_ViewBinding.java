/*
 * Looks up KernelFragment's eight detail views in the inflated layout and assigns them to its
 * fields, after the base binding has bound the inherited ones. unbind clears those fields again
 * and then lets the base binding release its own.
 */
package com.valvidex.feed.kernel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment_ViewBinding;

public class KernelFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private KernelFragment target;

  /**
   * Every field is looked up by id in source. Utils.findRequiredViewAsType throws if a view is missing or has the wrong
   * type, so layout ids must match these.
   */
  public KernelFragment_ViewBinding(KernelFragment target, View source) {
    // The base bindings run first, so the inherited fields are set before the subclass ones.
    super(target, source);

    this.target = target;

    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.kernel_about_title, "field 'aboutTitle'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.kernel_about_text, "field 'aboutText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.kernel_date, "field 'date'", TextView.class);
    target.featuresTitle = Utils.findRequiredViewAsType(source, R.id.kernel_features_title, "field 'featuresTitle'", TextView.class);
    target.featuresContainer = Utils.findRequiredViewAsType(source, R.id.kernel_features_container, "field 'featuresContainer'", LinearLayout.class);
    target.androidVersionTitle = Utils.findRequiredViewAsType(source, R.id.kernel_android_version_title, "field 'androidVersionTitle'", TextView.class);
    target.changesTitle = Utils.findRequiredViewAsType(source, R.id.kernel_changes_title, "field 'changesTitle'", TextView.class);
    target.changesContainer = Utils.findRequiredViewAsType(source, R.id.kernel_changes_container, "field 'changesContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    KernelFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment instance lives on.
    target.aboutTitle = null;
    target.aboutText = null;
    target.date = null;
    target.featuresTitle = null;
    target.featuresContainer = null;
    target.androidVersionTitle = null;
    target.changesTitle = null;
    target.changesContainer = null;

    // The subclass fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
