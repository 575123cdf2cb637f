/*
 * Hands out the module's stored click listener, either through a factory instance that keeps the
 * module or through the static proxy that takes the module directly. Both paths call
 * providesOnClickListener and throw NullPointerException with a message if it returns null, so a
 * module built with a null listener fails on first use and not when it is constructed.
 */
package com.valvidex.feed.wallpaper;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WallpaperModule_ProvidesOnClickListenerFactory
    implements Factory<View.OnClickListener> {
  private final WallpaperModule module;

  public WallpaperModule_ProvidesOnClickListenerFactory(WallpaperModule module) {
    this.module = module;
  }

  @Override
  public View.OnClickListener get() {
    return Preconditions.checkNotNull(
        module.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WallpaperModule_ProvidesOnClickListenerFactory create(WallpaperModule module) {
    return new WallpaperModule_ProvidesOnClickListenerFactory(module);
  }

  /** Proxies {@link WallpaperModule#providesOnClickListener()}. */
  public static View.OnClickListener proxyProvidesOnClickListener(WallpaperModule instance) {
    return Preconditions.checkNotNull(
        instance.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
