/*
 * Supplies a ListItemEvent from MainModule's providesListItemEvent, which takes no inputs; get()
 * calls it every time and refuses a null event.
 */
package com.valvidex.feed.dagger;

import com.valvidex.feed.events.ListItemEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out {@link MainModule#providesListItemEvent()}; the component decides whether it is cached.
 */
public final class MainModule_ProvidesListItemEventFactory implements Factory<ListItemEvent> {
  private final MainModule module;

  public MainModule_ProvidesListItemEventFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public ListItemEvent get() {
    // Whether listeners share one event object depends on the component caching this factory,
    // because get() itself keeps nothing.
    return Preconditions.checkNotNull(
        module.providesListItemEvent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesListItemEventFactory create(MainModule module) {
    return new MainModule_ProvidesListItemEventFactory(module);
  }

  public static ListItemEvent proxyProvidesListItemEvent(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.providesListItemEvent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
