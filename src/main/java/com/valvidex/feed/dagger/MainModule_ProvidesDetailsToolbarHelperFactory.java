/*
 * Supplies the DetailsActionHelper returned by MainModule's providesDetailsToolbarHelper; it needs
 * no other dependency, so get() just calls the module anew each time and refuses a null result.
 */
package com.valvidex.feed.dagger;

import com.valvidex.feed.helpers.DetailsActionHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out {@link MainModule#providesDetailsToolbarHelper()}; the component decides whether it is cached.
 */
public final class MainModule_ProvidesDetailsToolbarHelperFactory implements Factory<DetailsActionHelper> {
  private final MainModule module;

  public MainModule_ProvidesDetailsToolbarHelperFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public DetailsActionHelper get() {
    // This class caches nothing, so two get() calls make two module calls; whether callers share
    // one helper is the component's choice.
    return Preconditions.checkNotNull(
        module.providesDetailsToolbarHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesDetailsToolbarHelperFactory create(MainModule module) {
    return new MainModule_ProvidesDetailsToolbarHelperFactory(module);
  }

  public static DetailsActionHelper proxyProvidesDetailsToolbarHelper(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.providesDetailsToolbarHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
