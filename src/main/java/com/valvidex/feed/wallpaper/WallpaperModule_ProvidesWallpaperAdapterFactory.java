/*
 * Produces OtherWallpapersAdapter objects by calling the module's adapter method. This happens
 * either from a stored module and listener provider or, through the static proxy, from a module
 * and listener passed in directly. Both paths reject a null adapter with a NullPointerException
 * that carries a message.
 */
package com.valvidex.feed.wallpaper;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallpaperModule_ProvidesWallpaperAdapterFactory
    implements Factory<OtherWallpapersAdapter> {
  private final WallpaperModule module;
  private final Provider<View.OnClickListener> onClickListenerProvider;

  public WallpaperModule_ProvidesWallpaperAdapterFactory(
      WallpaperModule module, Provider<View.OnClickListener> onClickListenerProvider) {
    this.module = module;
    this.onClickListenerProvider = onClickListenerProvider;
  }

  @Override
  public OtherWallpapersAdapter get() {
    // The listener provider is read on every get(), so each call returns a new adapter built
    // around whatever listener the provider gives at that moment.
    return Preconditions.checkNotNull(
        module.providesWallpaperAdapter(onClickListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WallpaperModule_ProvidesWallpaperAdapterFactory create(
      WallpaperModule module, Provider<View.OnClickListener> onClickListenerProvider) {
    return new WallpaperModule_ProvidesWallpaperAdapterFactory(module, onClickListenerProvider);
  }

  /**
   * Proxies {@link WallpaperModule#providesWallpaperAdapter(View.OnClickListener)}.
   */
  public static OtherWallpapersAdapter proxyProvidesWallpaperAdapter(
      WallpaperModule instance, View.OnClickListener listener) {
    return Preconditions.checkNotNull(
        instance.providesWallpaperAdapter(listener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
