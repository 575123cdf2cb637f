/*
 * Butter Knife-generated binding that connects ThreadFragment's three TextViews and its forum-link
 * click listener, on top of the base fragment's bindings. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears each field and the
 * listener, then the base bindings; a second unbind throws IllegalStateException.
 */
package com.valvidex.feed.thread;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment_ViewBinding;

public class ThreadFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private ThreadFragment target;

  private View threadForumLinkView;

  public ThreadFragment_ViewBinding(final ThreadFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type.
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.thread_about_title, "field 'aboutTitle'", TextView.class);
    target.summaryText = Utils.findRequiredViewAsType(source, R.id.thread_summary_text, "field 'summaryText'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.thread_date, "field 'date'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.thread_forum_link, "method 'onThreadForumLinkClicked'");
    // Kept so unbind can detach the click listener.
    threadForumLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onThreadForumLinkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ThreadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutTitle = null;
    target.summaryText = null;
    target.date = null;

    threadForumLinkView.setOnClickListener(null);
    threadForumLinkView = null;

    super.unbind();
  }
}
