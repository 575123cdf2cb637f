/*
 * Dagger factory for DrawerPresenter. The factory itself is a shared singleton, but get and
 * newDrawerPresenter each construct a new presenter, which needs no dependencies.
 */
package com.valvidex.feed.drawer;

import dagger.internal.Factory;

public final class DrawerPresenter_Factory implements Factory<DrawerPresenter> {
  private static final DrawerPresenter_Factory INSTANCE = new DrawerPresenter_Factory();

  @Override
  public DrawerPresenter get() {
    return new DrawerPresenter();
  }

  public static DrawerPresenter_Factory create() {
    return INSTANCE;
  }

  public static DrawerPresenter newDrawerPresenter() {
    return new DrawerPresenter();
  }
}
