/*
 * Supplies the Config565Transformation that Picasso requests can apply to recode bitmaps as
 * RGB_565; get() asks MainModule for one each time and refuses null, leaving any sharing to the
 * component.
 */
package com.valvidex.feed.dagger;

import com.valvidex.feed.gallery.Config565Transformation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out {@link MainModule#providesConfig565Transformation()}; the component decides whether it is cached.
 */
public final class MainModule_ProvidesConfig565TransformationFactory implements Factory<Config565Transformation> {
  private final MainModule module;

  public MainModule_ProvidesConfig565TransformationFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public Config565Transformation get() {
    // The transformation reports the fixed key "config565", so Picasso's cache keys stay the same
    // whichever instance is handed out.
    return Preconditions.checkNotNull(
        module.providesConfig565Transformation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesConfig565TransformationFactory create(MainModule module) {
    return new MainModule_ProvidesConfig565TransformationFactory(module);
  }

  public static Config565Transformation proxyProvidesConfig565Transformation(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.providesConfig565Transformation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
