/*
 * Gets an OtherVideosAdapter from a VideoModule and throws NullPointerException when the module
 * returns null. get takes the click listener from a provider on every call. The static proxy takes
 * the listener directly and is the path DaggerVideoComponent.adapter uses.
 */
package com.valvidex.feed.video;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoModule_ProvidesVideoAdapterFactory implements Factory<OtherVideosAdapter> {
  private final VideoModule module;

  private final Provider<View.OnClickListener> onClickListenerProvider;

  public VideoModule_ProvidesVideoAdapterFactory(
      VideoModule module,
      Provider<View.OnClickListener> onClickListenerProvider) {
    this.module = module;
    this.onClickListenerProvider = onClickListenerProvider;
  }

  @Override
  public OtherVideosAdapter get() {
    // The provider is queried before the module is called; only the adapter result is checked for
    // null here.
    return Preconditions.checkNotNull(
        module.providesVideoAdapter(onClickListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoModule_ProvidesVideoAdapterFactory create(
      VideoModule module,
      Provider<View.OnClickListener> onClickListenerProvider) {
    return new VideoModule_ProvidesVideoAdapterFactory(module, onClickListenerProvider);
  }

  /**
   * Bypasses the provider; the caller supplies the listener.
   */
  public static OtherVideosAdapter proxyProvidesVideoAdapter(
      VideoModule instance,
      View.OnClickListener onClickListener) {
    return Preconditions.checkNotNull(
        instance.providesVideoAdapter(onClickListener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
