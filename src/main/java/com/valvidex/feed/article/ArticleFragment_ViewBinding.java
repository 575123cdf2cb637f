/*
 * Looks up the article fragment's views by id in the inflated layout, assigns them to its fields,
 * and wires the forum link to forumLinkClicked through a debouncing click listener. unbind clears
 * every field and that listener, then hands off to the base binding.
 */
package com.valvidex.feed.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.details.BaseDetailsFragment_ViewBinding;
import com.valvidex.feed.webview.CustomWebView;

public class ArticleFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private ArticleFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View forumLinkClickableView;

  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    super(target, source);

    this.target = target;

    target.infoBar = Utils.findRequiredViewAsType(source, R.id.article_infobar, "field 'infoBar'", RelativeLayout.class);
    View forumLinkClicked;
    // One lookup serves both the field and the click handler, and the error text names both.
    forumLinkClicked = Utils.findRequiredView(source, R.id.article_forum_link, "field 'forumLink' and method 'forumLinkClicked'");
    target.forumLink = Utils.castView(forumLinkClicked, R.id.article_forum_link, "field 'forumLink'", LinearLayout.class);
    forumLinkClickableView = forumLinkClicked;
    forumLinkClicked.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forumLinkClicked();
      }
    });
    target.author = Utils.findRequiredViewAsType(source, R.id.article_author, "field 'author'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.article_date, "field 'date'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.article_webview, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    ArticleFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoBar = null;
    target.forumLink = null;
    target.author = null;
    target.date = null;
    target.webView = null;

    // Removing the listener stops the view from calling back into the fragment after unbind.
    forumLinkClickableView.setOnClickListener(null);
    forumLinkClickableView = null;

    super.unbind();
  }
}
