/*
 * Wraps ListFilterModule.providesListFilterPresenter as a Dagger factory. Each get or proxy call
 * asks the module again, and the module builds a new presenter each time. The null check turns a
 * null result into an error carrying the given message.
 */
package com.valvidex.feed.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ListFilterModule_ProvidesListFilterPresenterFactory implements Factory<ListFilterPresenter> {
  private final ListFilterModule module;

  public ListFilterModule_ProvidesListFilterPresenterFactory(ListFilterModule module) {
    this.module = module;
  }

  @Override
  public ListFilterPresenter get() {
    return Preconditions.checkNotNull(
        module.providesListFilterPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListFilterModule_ProvidesListFilterPresenterFactory create(ListFilterModule module) {
    return new ListFilterModule_ProvidesListFilterPresenterFactory(module);
  }

  /**
   * This static path is used by DaggerListFilterComponent.presenter, so the module's method runs
   * on every presenter request.
   */
  public static ListFilterPresenter proxyProvidesListFilterPresenter(ListFilterModule instance) {
    return Preconditions.checkNotNull(
        instance.providesListFilterPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
