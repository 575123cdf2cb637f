/*
 * Supplies DetailsActionHelper to Dagger: create returns one shared factory, while get builds a
 * new helper on every call.
 */
package com.valvidex.feed.helpers;

import dagger.internal.Factory;

public final class DetailsActionHelper_Factory implements Factory<DetailsActionHelper> {
  private static final DetailsActionHelper_Factory INSTANCE = new DetailsActionHelper_Factory();

  @Override
  public DetailsActionHelper get() {
    return new DetailsActionHelper();
  }

  public static DetailsActionHelper_Factory create() {
    return INSTANCE;
  }
}
