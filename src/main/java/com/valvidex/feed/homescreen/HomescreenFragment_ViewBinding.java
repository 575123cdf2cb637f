/*
 * Binds the homescreen fragment's eight view fields to their ids in the inflated layout, after the
 * base class has bound its own fields, and clears them again on unbind. findRequiredViewAsType
 * throws when a view is missing or has the wrong type, so the layout and the field types must
 * agree.
 */
package com.valvidex.feed.homescreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment_ViewBinding;

public class HomescreenFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private HomescreenFragment target;

  public HomescreenFragment_ViewBinding(HomescreenFragment target, View source) {
    super(target, source);

    // Kept so that unbind can reach the fields later; a non-null value also marks the binding as
    // live.
    this.target = target;

    target.othersCont = Utils.findRequiredViewAsType(source, R.id.homescreen_others_cont, "field 'othersCont'", LinearLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.homescreen_date, "field 'date'", TextView.class);
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.homescreen_about_title, "field 'aboutTitle'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.homescreen_about_text, "field 'aboutText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.homescreen_others_grid, "field 'recyclerView'", RecyclerView.class);
    target.othersTitle = Utils.findRequiredViewAsType(source, R.id.homescreen_others_title, "field 'othersTitle'", TextView.class);
    target.containsTitle = Utils.findRequiredViewAsType(source, R.id.homescreen_contains_title, "field 'containsTitle'", TextView.class);
    target.containsContainer = Utils.findRequiredViewAsType(source, R.id.homescreen_contains_container, "field 'containsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomescreenFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.othersCont = null;
    target.date = null;
    target.aboutTitle = null;
    target.aboutText = null;
    target.recyclerView = null;
    target.othersTitle = null;
    target.containsTitle = null;
    target.containsContainer = null;

    // This class's fields are cleared first, then the base class clears its own.
    super.unbind();
  }
}
