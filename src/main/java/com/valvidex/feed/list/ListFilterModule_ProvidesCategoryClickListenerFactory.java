/*
 * Exposes the listener held by a ListFilterModule as a Dagger factory. get and
 * proxyProvidesCategoryClickListener both return the same stored object on every call, after a
 * null check.
 */
package com.valvidex.feed.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListFilterModule_ProvidesCategoryClickListenerFactory implements Factory<CategoryClickListener> {
  private final ListFilterModule module;

  public ListFilterModule_ProvidesCategoryClickListenerFactory(ListFilterModule module) {
    this.module = module;
  }

  @Override
  public CategoryClickListener get() {
    // If the module was built with a null listener, this is the point where the null reaches
    // Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        module.providesCategoryClickListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListFilterModule_ProvidesCategoryClickListenerFactory create(
      ListFilterModule module) {
    return new ListFilterModule_ProvidesCategoryClickListenerFactory(module);
  }

  /**
   * The static form needs no factory instance, so DaggerListFilterComponent can call it with the
   * module it keeps.
   */
  public static CategoryClickListener proxyProvidesCategoryClickListener(ListFilterModule instance) {
    return Preconditions.checkNotNull(
        instance.providesCategoryClickListener(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
