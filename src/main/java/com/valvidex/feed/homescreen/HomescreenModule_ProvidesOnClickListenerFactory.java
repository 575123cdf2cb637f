/*
 * Exposes the module's stored click listener through either a Factory or a static proxy. Both fail
 * with NullPointerException when the module holds null, as when it was built with a null listener.
 */
package com.valvidex.feed.homescreen;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomescreenModule_ProvidesOnClickListenerFactory implements Factory<View.OnClickListener> {
  private final HomescreenModule module;

  public HomescreenModule_ProvidesOnClickListenerFactory(HomescreenModule module) {
    this.module = module;
  }

  @Override
  public View.OnClickListener get() {
    return Preconditions.checkNotNull(module.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomescreenModule_ProvidesOnClickListenerFactory create(HomescreenModule module) {
    return new HomescreenModule_ProvidesOnClickListenerFactory(module);
  }

  public static View.OnClickListener proxyProvidesOnClickListener(HomescreenModule instance) {
    return Preconditions.checkNotNull(instance.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
