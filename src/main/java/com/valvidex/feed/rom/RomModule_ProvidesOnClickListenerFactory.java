/*
 * Hands out the module's click listener, either from a Factory instance or through the static
 * proxy. Both apply the same null check, so a module built with a null listener makes either path
 * throw a NullPointerException with the message.
 */
package com.valvidex.feed.rom;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RomModule_ProvidesOnClickListenerFactory implements Factory<View.OnClickListener> {
  private final RomModule module;

  public RomModule_ProvidesOnClickListenerFactory(RomModule module) {
    this.module = module;
  }

  @Override
  public View.OnClickListener get() {
    return Preconditions.checkNotNull(module.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RomModule_ProvidesOnClickListenerFactory create(RomModule module) {
    return new RomModule_ProvidesOnClickListenerFactory(module);
  }

  public static View.OnClickListener proxyProvidesOnClickListener(RomModule instance) {
    return Preconditions.checkNotNull(instance.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
