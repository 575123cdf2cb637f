/*
 * Wires a list row's views and clicks into ListAdapter.ViewHolder through ButterKnife: the
 * constructor looks up each view in the inflated row, stores it in the holder's fields and
 * attaches listeners that call the holder's handlers, and unbind undoes both. Required views make
 * the constructor throw when absent, while the four optional containers stay null when the layout
 * lacks them, which is why the holder null-checks them. The four click-view fields exist only so
 * unbind can detach the listeners set here.
 */
package com.valvidex.feed.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.feed.R;

public class ListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; a null target marks the bindings as already released.
   */
  private ListAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener; tag_icon gets no long-click listener.
   */
  private View tagIconClickView;

  private View typeClickView;

  private View thumbsUpClickView;

  private View starClickView;

  public ListAdapter$ViewHolder_ViewBinding(final ListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Optional lookups: the compact and detailed row layouts need not contain these containers, so
    // any of them may end up null.
    target.titleCont = Utils.findOptionalViewAsType(source, R.id.title_cont, "field 'titleCont'", FrameLayout.class);
    target.hideableViews = Utils.findOptionalViewAsType(source, R.id.hideable_views, "field 'hideableViews'", FrameLayout.class);
    target.bottomCont = Utils.findOptionalViewAsType(source, R.id.bottom_cont, "field 'bottomCont'", LinearLayout.class);
    target.iconHolder = Utils.findOptionalViewAsType(source, R.id.icon_holder, "field 'iconHolder'", RelativeLayout.class);
    target.thumbsUp = Utils.findRequiredViewAsType(source, R.id.thumbs_up, "field 'thumbsUp'", ImageView.class);
    target.thumbsUpFilled = Utils.findRequiredViewAsType(source, R.id.thumbs_up_filled, "field 'thumbsUpFilled'", ImageView.class);
    target.thumbsUpSelected = Utils.findRequiredViewAsType(source, R.id.thumbs_up_selected, "field 'thumbsUpSelected'", ImageView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.starFilled = Utils.findRequiredViewAsType(source, R.id.star_filled, "field 'starFilled'", ImageView.class);
    target.starSelected = Utils.findRequiredViewAsType(source, R.id.star_selected, "field 'starSelected'", ImageView.class);
    target.imageUrl = Utils.findRequiredViewAsType(source, R.id.image_url, "field 'imageUrl'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tag_icon, "field 'tagIcon' and method 'onTagIconClick'");
    target.tagIcon = Utils.castView(view, R.id.tag_icon, "field 'tagIcon'", ImageView.class);
    tagIconClickView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagIconClick();
      }
    });
    target.thankCount = Utils.findRequiredViewAsType(source, R.id.thank_count, "field 'thankCount'", TextView.class);
    target.tagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tagText'", TextView.class);
    target.dateRelative = Utils.findRequiredViewAsType(source, R.id.date_relative, "field 'dateRelative'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'type', method 'onTypeClick', and method 'onTypeLongPress'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeClick();
      }
    });
    // The returned value tells Android whether the long press was consumed; the holder's handlers
    // return true, so no click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onTypeLongPress();
      }
    });
    // The thumbs-up frame is not stored in the holder; only this binding keeps it, for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.thumbs_up_frame, "method 'onThumbsUpClick' and method 'onThumbsUpLongPress'");
    thumbsUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThumbsUpClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onThumbsUpLongPress();
      }
    });
    // Same pattern as the thumbs-up frame: click and long-click both route to the holder, and only
    // this binding keeps the view.
    view = Utils.findRequiredView(source, R.id.star_frame, "method 'onStarClick' and method 'onStarLongPress'");
    starClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onStarLongPress();
      }
    });
  }

  @Override
  public void unbind() {
    ListAdapter.ViewHolder target = this.target;
    // Nulling target before the clears makes any second unbind throw instead of repeating them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCont = null;
    target.hideableViews = null;
    target.bottomCont = null;
    target.iconHolder = null;
    target.thumbsUp = null;
    target.thumbsUpFilled = null;
    target.thumbsUpSelected = null;
    target.star = null;
    target.starFilled = null;
    target.starSelected = null;
    target.imageUrl = null;
    target.title = null;
    target.tagIcon = null;
    target.thankCount = null;
    target.tagText = null;
    target.dateRelative = null;
    target.type = null;

    // Removing the listeners drops the anonymous classes that hold the old target, so the views no
    // longer keep it reachable.
    tagIconClickView.setOnClickListener(null);
    tagIconClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView.setOnLongClickListener(null);
    typeClickView = null;
    thumbsUpClickView.setOnClickListener(null);
    thumbsUpClickView.setOnLongClickListener(null);
    thumbsUpClickView = null;
    starClickView.setOnClickListener(null);
    starClickView.setOnLongClickListener(null);
    starClickView = null;
  }
}
