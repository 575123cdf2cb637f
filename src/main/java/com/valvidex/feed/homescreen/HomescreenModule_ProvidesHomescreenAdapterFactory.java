/*
 * Produces a grid adapter from a HomescreenModule in one of two ways: lazily through get with a
 * listener Provider, or directly through the static proxy with a listener instance. Both paths
 * reject a null adapter with a NullPointerException carrying a fixed message.
 */
package com.valvidex.feed.homescreen;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomescreenModule_ProvidesHomescreenAdapterFactory implements Factory<OtherHomescreensAdapter> {
  private final HomescreenModule module;

  private final Provider<View.OnClickListener> onClickListenerProvider;

  public HomescreenModule_ProvidesHomescreenAdapterFactory(HomescreenModule module, Provider<View.OnClickListener> onClickListenerProvider) {
    this.module = module;
    this.onClickListenerProvider = onClickListenerProvider;
  }

  @Override
  public OtherHomescreensAdapter get() {
    // The provider is queried on every get, so each call builds a new adapter with the current
    // listener.
    return Preconditions.checkNotNull(module.providesHomescreenAdapter(onClickListenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomescreenModule_ProvidesHomescreenAdapterFactory create(HomescreenModule module, Provider<View.OnClickListener> onClickListenerProvider) {
    return new HomescreenModule_ProvidesHomescreenAdapterFactory(module, onClickListenerProvider);
  }

  public static OtherHomescreensAdapter proxyProvidesHomescreenAdapter(HomescreenModule instance, View.OnClickListener onClickListener) {
    return Preconditions.checkNotNull(instance.providesHomescreenAdapter(onClickListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
