/*
 * Fills a list row holder's four text fields from the row view, and routes taps and long presses
 * on its root view to the holder's onClick and onLongClick. unbind undoes both, and the stored
 * root reference is kept so those listeners can be removed.
 */
package com.valvidex.feed.download_history;

import android.support.compat.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DownloadHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadHistoryAdapter.ViewHolder target;

  private View view2131296692;

  public DownloadHistoryAdapter$ViewHolder_ViewBinding(final DownloadHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.type = Utils.findRequiredViewAsType(source, com.valvidex.feed.R.id.type, "field 'type'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, com.valvidex.feed.R.id.status, "field 'status'", TextView.class);
    target.dateRelative = Utils.findRequiredViewAsType(source, com.valvidex.feed.R.id.date_relative, "field 'dateRelative'", TextView.class);
    view = Utils.findRequiredView(source, com.valvidex.feed.R.id.root, "method 'onClick' and method 'onLongClick'");
    view2131296692 = view;
    // Taps pass through DebouncingOnClickListener, which drops repeated clicks that arrive in
    // quick succession. Long presses go straight through and return the holder's result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onLongClick();
      }
    });
  }

  @Override
  public void unbind() {
    DownloadHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.title = null;
    target.status = null;
    target.dateRelative = null;

    view2131296692.setOnClickListener(null);
    view2131296692.setOnLongClickListener(null);
    view2131296692 = null;
  }
}
