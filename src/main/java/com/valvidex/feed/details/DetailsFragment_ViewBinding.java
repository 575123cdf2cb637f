/*
 * Binds a DetailsFragment's view fields to views found in a layout and routes the banner's click
 * to onBannerClick. The constructor fills every field from the source view and keeps the banner
 * view so unbind can detach its listener. unbind then nulls each field and the listener, and it
 * may run only once per binding.
 */
package com.valvidex.feed.details;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.feed.R;

public class DetailsFragment_ViewBinding implements Unbinder {
  private DetailsFragment target;

  /**
   * Held apart from target.banner because unbind nulls that field and still needs the view to
   * clear its click listener.
   */
  private View bannerClickable;

  public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent from the source view, naming the field in
    // the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.banner, "field 'banner' and method 'onBannerClick'");
    target.banner = Utils.castView(view, R.id.banner, "field 'banner'", ImageView.class);
    bannerClickable = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onBannerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBannerClick();
      }
    });
    target.bannerHq = Utils.findRequiredViewAsType(source, R.id.banner_hq, "field 'bannerHq'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // The title id comes from the support compat library's R class, not the app's own R.
    target.title = Utils.findRequiredViewAsType(source, android.support.compat.R.id.title, "field 'title'", TextView.class);
    target.topShadow = Utils.findRequiredViewAsType(source, R.id.top_shadow, "field 'topShadow'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.details_container_stub, "field 'viewStub'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DetailsFragment target = this.target;
    // A null target means unbind already ran. The target is cleared before the fields, so a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.banner = null;
    target.bannerHq = null;
    target.header = null;
    target.title = null;
    target.topShadow = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.viewStub = null;
    target.swipeRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    bannerClickable.setOnClickListener(null);
    bannerClickable = null;
  }
}
