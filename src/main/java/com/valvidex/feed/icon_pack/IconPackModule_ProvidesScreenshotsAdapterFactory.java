/*
 * Exposes IconPackModule.providesScreenshotsAdapter to Dagger in two forms. The factory holds a
 * module and a listener provider, and its get() reads the provider on each call; the static proxy
 * takes both arguments directly. Either path calls the module method once and returns a new
 * adapter per call.
 */
package com.valvidex.feed.icon_pack;

import android.view.View;

import com.valvidex.feed.rom.ScreenshotsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IconPackModule_ProvidesScreenshotsAdapterFactory
    implements Factory<ScreenshotsAdapter> {
  private final IconPackModule module;

  private final Provider<View.OnClickListener> onClickListenerProvider;

  public IconPackModule_ProvidesScreenshotsAdapterFactory(
      IconPackModule module,
      Provider<View.OnClickListener> onClickListenerProvider) {
    this.module = module;
    this.onClickListenerProvider = onClickListenerProvider;
  }

  @Override
  public ScreenshotsAdapter get() {
    // Only the adapter is null-checked; the listener from the provider is passed on as it is.
    return Preconditions.checkNotNull(
        module.providesScreenshotsAdapter(onClickListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static IconPackModule_ProvidesScreenshotsAdapterFactory create(
      IconPackModule module,
      Provider<View.OnClickListener> onClickListenerProvider) {
    return new IconPackModule_ProvidesScreenshotsAdapterFactory(module, onClickListenerProvider);
  }

  /** Proxies {@link IconPackModule#providesScreenshotsAdapter(View.OnClickListener)}. */
  public static ScreenshotsAdapter proxyProvidesScreenshotsAdapter(
      IconPackModule instance,
      View.OnClickListener onClickListener) {
    // Same null check as get(), without any provider lookup.
    return Preconditions.checkNotNull(
        instance.providesScreenshotsAdapter(onClickListener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
