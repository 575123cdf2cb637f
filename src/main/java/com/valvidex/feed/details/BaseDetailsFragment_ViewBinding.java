/*
 * Links BaseDetailsFragment's view fields to views found by id in the inflated root, and clears
 * them on unbind. The toolbar lookup is optional and leaves null when the layout lacks that id,
 * while the five other lookups are required and fail on a missing id. unbind works once; a second
 * call throws IllegalStateException because target is already null.
 */
package com.valvidex.feed.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.views.DetailsToolbar;

public class BaseDetailsFragment_ViewBinding implements Unbinder {
  private BaseDetailsFragment target;

  public BaseDetailsFragment_ViewBinding(BaseDetailsFragment target, View source) {
    this.target = target;

    target.detailsToolbar = Utils.findOptionalViewAsType(source, R.id.details_toolbar, "field 'detailsToolbar'", DetailsToolbar.class);
    target.detailsErrorText = Utils.findRequiredViewAsType(source, R.id.details_error_text, "field 'detailsErrorText'", TextView.class);
    target.detailsErrorIcon = Utils.findRequiredViewAsType(source, R.id.details_error_icon, "field 'detailsErrorIcon'", ImageView.class);
    target.detailsErrorCont = Utils.findRequiredViewAsType(source, R.id.details_error_cont, "field 'detailsErrorCont'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.details_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.container = Utils.findRequiredView(source, R.id.details_container, "field 'container'");
  }

  @Override
  public void unbind() {
    BaseDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the retained fragment drop its destroyed views.
    target.detailsToolbar = null;
    target.detailsErrorText = null;
    target.detailsErrorIcon = null;
    target.detailsErrorCont = null;
    target.progressBar = null;
    target.container = null;
  }
}
