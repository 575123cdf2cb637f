/*
 * Fills the four header fields of a DrawerFragment.NavViewHeader from the given source view, and
 * clears them again on unbind. The constructor looks up each id and casts the view, and throws if
 * a view is missing or has the wrong type. Unbind nulls the fields and may run only once, because
 * the first call clears target.
 */
package com.valvidex.feed.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvidex.feed.R;

public class DrawerFragment$NavViewHeader_ViewBinding implements Unbinder {
  private DrawerFragment.NavViewHeader target;

  public DrawerFragment$NavViewHeader_ViewBinding(DrawerFragment.NavViewHeader target, View source) {
    this.target = target;

    // R.id.avatar fills the field that NavViewHeader returns as the default image, while
    // R.id.user_avatar holds the user's picture.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerFragment.NavViewHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.userAvatar = null;
    target.username = null;
    target.email = null;
  }
}
