/*
 * Exposes ThemeModule's adapter provider. get() pulls a listener from the given provider and
 * builds a new adapter each time, while the static form takes the listener directly; both reject a
 * null adapter.
 */
package com.valvidex.feed.theme;

import android.view.View;

import com.valvidex.feed.rom.ScreenshotsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThemeModule_ProvidesScreenshotsAdapterFactory implements Factory<ScreenshotsAdapter> {
  private final ThemeModule module;

  private final Provider<View.OnClickListener> onClickListenerProvider;

  public ThemeModule_ProvidesScreenshotsAdapterFactory(ThemeModule module, Provider<View.OnClickListener> onClickListenerProvider) {
    this.module = module;
    this.onClickListenerProvider = onClickListenerProvider;
  }

  @Override
  public ScreenshotsAdapter get() {
    // The listener provider is queried on every get(), so each adapter receives whatever it
    // returns at that moment.
    return Preconditions.checkNotNull(
        module.providesScreenshotsAdapter(onClickListenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ThemeModule_ProvidesScreenshotsAdapterFactory create(ThemeModule module, Provider<View.OnClickListener> onClickListenerProvider) {
    return new ThemeModule_ProvidesScreenshotsAdapterFactory(module, onClickListenerProvider);
  }

  /**
   * DaggerThemeComponent uses this form, passing a listener obtained from the other factory's
   * static call.
   */
  public static ScreenshotsAdapter proxyProvidesScreenshotsAdapter(ThemeModule instance, View.OnClickListener onClickListener) {
    return Preconditions.checkNotNull(instance.providesScreenshotsAdapter(onClickListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
