/*
 * Fills the header holder's title view from the inflated row, throwing when the view is missing,
 * and clears it on unbind; a second unbind throws because the first call nulls target before
 * clearing.
 */
package com.valvidex.feed.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.feed.R;

public class ListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ListAdapter.HeaderViewHolder target;

  public ListAdapter$HeaderViewHolder_ViewBinding(ListAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
  }
}
