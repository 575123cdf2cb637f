/*
 * Exposes IconPackModule.providesOnClickListener to Dagger in two forms. get() works on a factory
 * instance bound to one module, and the static proxy serves callers that pass the module directly,
 * as DaggerIconPackComponent does.
 */
package com.valvidex.feed.icon_pack;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IconPackModule_ProvidesOnClickListenerFactory
    implements Factory<View.OnClickListener> {
  private final IconPackModule module;

  public IconPackModule_ProvidesOnClickListenerFactory(IconPackModule module) {
    this.module = module;
  }

  @Override
  public View.OnClickListener get() {
    // A module built with a null listener fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.providesOnClickListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IconPackModule_ProvidesOnClickListenerFactory create(IconPackModule module) {
    return new IconPackModule_ProvidesOnClickListenerFactory(module);
  }

  /** Proxies {@link IconPackModule#providesOnClickListener()}. */
  public static View.OnClickListener proxyProvidesOnClickListener(IconPackModule instance) {
    return Preconditions.checkNotNull(
        instance.providesOnClickListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
