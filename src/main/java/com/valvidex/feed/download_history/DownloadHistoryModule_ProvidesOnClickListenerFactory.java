/*
 * Supplies the module's click listener, either through an instance bound to one module or through
 * the static proxy that takes the module as an argument. Both fail with NullPointerException if
 * the module returns null.
 */
package com.valvidex.feed.download_history;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadHistoryModule_ProvidesOnClickListenerFactory implements Factory<View.OnClickListener> {
  private final DownloadHistoryModule module;

  public DownloadHistoryModule_ProvidesOnClickListenerFactory(DownloadHistoryModule module) {  
    this.module = module;
  }

  @Override
  public View.OnClickListener get() {  
    // Returns the module's stored listener each time; the factory itself keeps no copy.
    return Preconditions.checkNotNull(
        module.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DownloadHistoryModule_ProvidesOnClickListenerFactory create(DownloadHistoryModule module) {  
      return new DownloadHistoryModule_ProvidesOnClickListenerFactory(module);
  }

  /** Proxies {@link DownloadHistoryModule#providesOnClickListener()}. */
  public static View.OnClickListener proxyProvidesOnClickListener(DownloadHistoryModule instance) {  
    return Preconditions.checkNotNull(
        instance.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
