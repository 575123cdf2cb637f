/*
 * Supplies DetailsPresenter instances. create returns one shared factory, and get and
 * newDetailsPresenter each build a fresh presenter per call, since it takes no dependencies.
 */
package com.valvidex.feed.details;

import dagger.internal.Factory;

public final class DetailsPresenter_Factory implements Factory<DetailsPresenter> {
  private static final DetailsPresenter_Factory INSTANCE = new DetailsPresenter_Factory();

  @Override
  public DetailsPresenter get() {
    return new DetailsPresenter();
  }

  public static DetailsPresenter_Factory create() {
    return INSTANCE;
  }

  public static DetailsPresenter newDetailsPresenter() {
    return new DetailsPresenter();
  }
}
