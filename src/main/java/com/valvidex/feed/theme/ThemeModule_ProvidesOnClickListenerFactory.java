/*
 * Exposes ThemeModule's listener provider both as a reusable factory and as a static call, and
 * rejects a null listener.
 */
package com.valvidex.feed.theme;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThemeModule_ProvidesOnClickListenerFactory implements Factory<View.OnClickListener> {
  private final ThemeModule module;

  public ThemeModule_ProvidesOnClickListenerFactory(ThemeModule module) {
    this.module = module;
  }

  @Override
  public View.OnClickListener get() {
    // A null listener throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeModule_ProvidesOnClickListenerFactory create(ThemeModule module) {
    return new ThemeModule_ProvidesOnClickListenerFactory(module);
  }

  /**
   * Static form used by DaggerThemeComponent, which calls the module directly without a factory
   * instance.
   */
  public static View.OnClickListener proxyProvidesOnClickListener(ThemeModule instance) {
    return Preconditions.checkNotNull(instance.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
