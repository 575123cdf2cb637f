/*
 * Builds ScreenshotsAdapter instances from AppModule as a Dagger Factory. get pulls a listener
 * from its provider and calls the module each time, so every call returns a fresh adapter. The
 * static proxy does the same with a listener passed in. Both reject a null adapter with a
 * NullPointerException.
 */
package com.valvidex.feed.app;

import android.view.View;

import com.valvidex.feed.rom.ScreenshotsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesScreenshotsAdapterFactory implements Factory<ScreenshotsAdapter> {
  private final AppModule module;

  private final Provider<View.OnClickListener> onClickListenerProvider;

  public AppModule_ProvidesScreenshotsAdapterFactory(AppModule module, Provider<View.OnClickListener> onClickListenerProvider) {
    this.module = module;
    this.onClickListenerProvider = onClickListenerProvider;
  }

  @Override
  public ScreenshotsAdapter get() {  
    return Preconditions.checkNotNull(
        module.providesScreenshotsAdapter(onClickListenerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvidesScreenshotsAdapterFactory create(AppModule module, Provider<View.OnClickListener> onClickListenerProvider) {
    return new AppModule_ProvidesScreenshotsAdapterFactory(module, onClickListenerProvider);
  }

  public static ScreenshotsAdapter proxyProvidesScreenshotsAdapter(AppModule instance, View.OnClickListener onClickListener) {  
    return Preconditions.checkNotNull(
        instance.providesScreenshotsAdapter(onClickListener), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
