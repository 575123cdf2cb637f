/*
 * Binds a category row holder's title and inner_root views and wires the root view's click and
 * long click to the holder's onClick and onLongClick. unbind reverses all of it.
 */
package com.valvidex.feed.list;

import android.support.compat.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  private View view2131296692;

  public CategoryAdapter$ViewHolder_ViewBinding(final CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // R here is android.support.compat.R, so title is resolved from that library's id, while the
    // other ids come from the app's R.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.innerRoot = Utils.findRequiredViewAsType(source, com.valvidex.feed.R.id.inner_root, "field 'innerRoot'", FrameLayout.class);
    view = Utils.findRequiredView(source, com.valvidex.feed.R.id.root, "method 'onClick' and method 'onLongClick'");
    view2131296692 = view;
    // Debounced: repeated taps in quick succession reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The holder's result decides whether the long press is consumed.
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.innerRoot = null;

    // Listeners are removed so the root view no longer refers to the holder.
    view2131296692.setOnClickListener(null);
    view2131296692.setOnLongClickListener(null);
    view2131296692 = null;
  }
}
