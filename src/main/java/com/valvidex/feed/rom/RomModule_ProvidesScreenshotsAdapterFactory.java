/*
 * Builds screenshot adapters through the module. get asks the listener provider on every call, so
 * each call produces a new adapter. The static proxy takes the listener directly, and that is the
 * path DaggerRomComponent uses. Both paths reject a null adapter.
 */
package com.valvidex.feed.rom;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RomModule_ProvidesScreenshotsAdapterFactory implements Factory<ScreenshotsAdapter> {
  private final RomModule module;

  private final Provider<View.OnClickListener> onClickListenerProvider;

  public RomModule_ProvidesScreenshotsAdapterFactory(
      RomModule module,
      Provider<View.OnClickListener> onClickListenerProvider) {
    this.module = module;
    this.onClickListenerProvider = onClickListenerProvider;
  }

  @Override
  public ScreenshotsAdapter get() {
    return Preconditions.checkNotNull(module.providesScreenshotsAdapter(onClickListenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RomModule_ProvidesScreenshotsAdapterFactory create(
      RomModule module,
      Provider<View.OnClickListener> onClickListenerProvider) {
    return new RomModule_ProvidesScreenshotsAdapterFactory(module, onClickListenerProvider);
  }

  /**
   * The listener is used exactly as passed. Only the adapter returned by the module is checked for
   * null.
   */
  public static ScreenshotsAdapter proxyProvidesScreenshotsAdapter(RomModule instance,
      View.OnClickListener listener) {
    return Preconditions.checkNotNull(instance.providesScreenshotsAdapter(listener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
