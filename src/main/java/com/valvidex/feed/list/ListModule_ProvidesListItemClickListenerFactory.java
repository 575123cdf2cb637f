/*
 * Dagger factory that exposes the click listener held by a ListModule, through both an instance
 * get() and a static helper; both throw with a fixed message if the module holds null.
 */
package com.valvidex.feed.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListModule_ProvidesListItemClickListenerFactory implements Factory<ListItemClickListener> {
  private final ListModule module;

  public ListModule_ProvidesListItemClickListenerFactory(ListModule module) {
    this.module = module;
  }

  @Override
  public ListItemClickListener get() {
    // Returns the same listener object on every call, since the module only hands back its stored
    // field.
    return Preconditions.checkNotNull(
        module.providesListItemClickListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListModule_ProvidesListItemClickListenerFactory create(ListModule module) {
    return new ListModule_ProvidesListItemClickListenerFactory(module);
  }

  public static ListItemClickListener proxyProvidesListItemClickListener(ListModule instance) {
    return Preconditions.checkNotNull(
        instance.providesListItemClickListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
