/*
 * Creates presenters with the no-argument constructor; create returns one shared factory that
 * holds no state, while each get builds a new presenter.
 */
package com.valvidex.feed.list;

import dagger.internal.Factory;

public final class ListFilterPresenter_Factory implements Factory<ListFilterPresenter> {
  private static final ListFilterPresenter_Factory INSTANCE = new ListFilterPresenter_Factory();

  @Override
  public ListFilterPresenter get() {
    return new ListFilterPresenter();
  }

  public static ListFilterPresenter_Factory create() {
    return INSTANCE;
  }
}
