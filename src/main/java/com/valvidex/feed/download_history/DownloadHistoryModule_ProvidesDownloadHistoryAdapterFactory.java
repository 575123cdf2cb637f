/*
 * Supplies a DownloadHistoryAdapter from a DownloadHistoryModule. The instance form pulls both
 * listeners from Providers on each get, so every get yields a new adapter. The static proxy takes
 * the listeners directly and is what DaggerDownloadHistoryComponent calls. Both reject a null
 * result from the module with a NullPointerException carrying the given message.
 */
package com.valvidex.feed.download_history;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadHistoryModule_ProvidesDownloadHistoryAdapterFactory implements Factory<DownloadHistoryAdapter> {
  private final DownloadHistoryModule module;

  private final Provider<View.OnClickListener> onClickListenerProvider;

  private final Provider<View.OnLongClickListener> onLongClickListenerProvider;

  public DownloadHistoryModule_ProvidesDownloadHistoryAdapterFactory(DownloadHistoryModule module, Provider<View.OnClickListener> onClickListenerProvider, Provider<View.OnLongClickListener> onLongClickListenerProvider) {  
    this.module = module;
    this.onClickListenerProvider = onClickListenerProvider;
    this.onLongClickListenerProvider = onLongClickListenerProvider;
  }

  @Override
  public DownloadHistoryAdapter get() {  
    // Fetches the listeners from their providers in argument order: click first, then long-click.
    return Preconditions.checkNotNull(
        module.providesDownloadHistoryAdapter(onClickListenerProvider.get(), onLongClickListenerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadHistoryModule_ProvidesDownloadHistoryAdapterFactory create(DownloadHistoryModule module, Provider<View.OnClickListener> onClickListenerProvider, Provider<View.OnLongClickListener> onLongClickListenerProvider) {  
      return new DownloadHistoryModule_ProvidesDownloadHistoryAdapterFactory(module, onClickListenerProvider, onLongClickListenerProvider);
  }

  /** Proxies {@link DownloadHistoryModule#providesDownloadHistoryAdapter(android.view.View.OnClickListener, View.OnLongClickListener)}. */
  public static DownloadHistoryAdapter proxyProvidesDownloadHistoryAdapter(DownloadHistoryModule instance, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {  
    // Same null check as get, applied to listeners the caller already holds.
    return Preconditions.checkNotNull(
        instance.providesDownloadHistoryAdapter(onClickListener, onLongClickListener), "Cannot return null from a non-@Nullable @Provides method");
  }
}
