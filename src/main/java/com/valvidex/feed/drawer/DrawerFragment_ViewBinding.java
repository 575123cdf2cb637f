/*
 * Binds the fragment's NavigationView from the inflated layout and clears it on unbind. The lookup
 * throws if R.id.nav_view is missing or is not a NavigationView, and a second unbind throws
 * IllegalStateException.
 */
package com.valvidex.feed.drawer;

import android.support.design.widget.NavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.feed.R;

public class DrawerFragment_ViewBinding implements Unbinder {
  private DrawerFragment target;

  public DrawerFragment_ViewBinding(DrawerFragment target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    DrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
  }
}
