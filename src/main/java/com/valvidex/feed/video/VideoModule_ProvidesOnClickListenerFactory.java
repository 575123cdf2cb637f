/*
 * Supplies a VideoModule's click listener, throwing NullPointerException with a message when the
 * module returns null. get reads from the module held since creation. The static proxy performs
 * the same check on any module passed in, and DaggerVideoComponent.adapter calls it.
 */
package com.valvidex.feed.video;

import android.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoModule_ProvidesOnClickListenerFactory implements Factory<View.OnClickListener> {
  private final VideoModule module;

  public VideoModule_ProvidesOnClickListenerFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public View.OnClickListener get() {
    return Preconditions.checkNotNull(
        module.providesOnClickListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoModule_ProvidesOnClickListenerFactory create(VideoModule module) {
    return new VideoModule_ProvidesOnClickListenerFactory(module);
  }

  /**
   * Same null check as get, but needs no factory instance.
   */
  public static View.OnClickListener proxyProvidesOnClickListener(VideoModule instance) {
    return Preconditions.checkNotNull(
        instance.providesOnClickListener(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
