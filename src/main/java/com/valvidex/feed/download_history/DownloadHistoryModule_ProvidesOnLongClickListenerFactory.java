/*
 * Supplies a View.OnLongClickListener to Dagger by calling providesOnLongClickListener on the held
 * DownloadHistoryModule. Both get and the static proxy pass the result through
 * Preconditions.checkNotNull, which throws with the given message when the module returns null.
 */
package com.valvidex.feed.download_history;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadHistoryModule_ProvidesOnLongClickListenerFactory
    implements Factory<View.OnLongClickListener> {
  private final DownloadHistoryModule module;

  public DownloadHistoryModule_ProvidesOnLongClickListenerFactory(DownloadHistoryModule module) {
    this.module = module;
  }

  @Override
  public View.OnLongClickListener get() {
    return Preconditions.checkNotNull(
        module.providesOnLongClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on each call. Unlike DrawerPresenter_Factory, it keeps no shared
   * instance.
   */
  public static DownloadHistoryModule_ProvidesOnLongClickListenerFactory create(
      DownloadHistoryModule module) {
    return new DownloadHistoryModule_ProvidesOnLongClickListenerFactory(module);
  }

  /**
   * Static path for callers that already hold a module; it applies the same null check as get
   * without creating a factory.
   */
  public static View.OnLongClickListener proxyProvidesOnLongClickListener(
      DownloadHistoryModule instance) {
    return Preconditions.checkNotNull(
        instance.providesOnLongClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
