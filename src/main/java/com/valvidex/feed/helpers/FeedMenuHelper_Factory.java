/*
 * A Dagger factory that builds a new FeedMenuHelper on each get(); create() always returns one
 * shared factory instance.
 */
package com.valvidex.feed.helpers;

import dagger.internal.Factory;

public final class FeedMenuHelper_Factory implements Factory<FeedMenuHelper> {
  private static final FeedMenuHelper_Factory INSTANCE = new FeedMenuHelper_Factory();

  @Override
  public FeedMenuHelper get() {
    return new FeedMenuHelper();
  }

  public static FeedMenuHelper_Factory create() {
    return INSTANCE;
  }
}
