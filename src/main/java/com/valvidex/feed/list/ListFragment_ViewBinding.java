/*
 * Connects ListFragment's bound fields and click methods to an inflated layout and later releases
 * them. The constructor looks up each required view by id; ButterKnife's helpers throw, naming the
 * field, if a view is absent or of the wrong type. The two click handlers are wrapped in
 * DebouncingOnClickListener. unbind nulls every field and detaches both listeners, and it may run
 * only once.
 */
package com.valvidex.feed.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvidex.feed.R;
import com.valvidex.feed.views.ErrorView;
import com.valvidex.feed.views.RichBottomNavigationView;

public class ListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as cleared.
   */
  private ListFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View alertContView;

  private View alertRemoveView;

  @UiThread
  public ListFragment_ViewBinding(final ListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, 2131296662, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131296813, "field 'toolbar'", Toolbar.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", RichBottomNavigationView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.communityCont = Utils.findRequiredView(source, R.id.community_cont, "field 'communityCont'");
    target.errorCont = Utils.findRequiredViewAsType(source, 2131296470, "field 'errorCont'", ErrorView.class);

    View view;
    // alert_cont is both a field and a click target, so a single lookup feeds both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.alert_cont, "field 'alertCont' and method 'onAlertClicked'");
    target.alertCont = Utils.castView(view, R.id.alert_cont, "field 'alertCont'", RelativeLayout.class);
    alertContView = view;
    // Ignores rapid repeated taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlertClicked();
      }
    });
    target.alertTitle = Utils.findRequiredViewAsType(source, R.id.alert_title_text, "field 'alertTitle'", TextView.class);
    target.sortCont = Utils.findRequiredViewAsType(source, R.id.sort_cont, "field 'sortCont'", LinearLayout.class);

    // alert_remove has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.alert_remove, "method 'onAlertRemoveClicked'");
    alertRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlertRemoveClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.toolbar = null;
    target.bottomNavigationView = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.communityCont = null;
    target.errorCont = null;
    target.alertCont = null;
    target.alertTitle = null;
    target.sortCont = null;

    alertContView.setOnClickListener(null);
    alertContView = null;

    alertRemoveView.setOnClickListener(null);
    alertRemoveView = null;
  }
}
