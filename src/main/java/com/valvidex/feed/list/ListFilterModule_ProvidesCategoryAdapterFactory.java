/*
 * Turns ListFilterModule.providesCategoryAdapter into a Dagger factory. get takes one listener
 * from the provider and passes it to the module. proxyProvidesCategoryAdapter does the same with a
 * listener given directly, and DaggerListFilterComponent uses that static form. Both paths throw
 * NullPointerException if the module returns null.
 */
package com.valvidex.feed.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListFilterModule_ProvidesCategoryAdapterFactory implements Factory<CategoryAdapter> {
  private final ListFilterModule module;

  private final Provider<CategoryClickListener> categoryClickListenerProvider;

  public ListFilterModule_ProvidesCategoryAdapterFactory(
      ListFilterModule module,
      Provider<CategoryClickListener> categoryClickListenerProvider) {
    this.module = module;
    this.categoryClickListenerProvider = categoryClickListenerProvider;
  }

  @Override
  public CategoryAdapter get() {
    // The module's result is passed through Preconditions.checkNotNull together with a message about
    // @Provides methods that return null.
    return Preconditions.checkNotNull(
        module.providesCategoryAdapter(categoryClickListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListFilterModule_ProvidesCategoryAdapterFactory create(
      ListFilterModule module,
      Provider<CategoryClickListener> categoryClickListenerProvider) {
    return new ListFilterModule_ProvidesCategoryAdapterFactory(module, categoryClickListenerProvider);
  }

  /**
   * The listener arrives as Object and is cast, so a wrong type fails with ClassCastException
   * before the module is called.
   */
  public static CategoryAdapter proxyProvidesCategoryAdapter(ListFilterModule instance,
      Object categoryClickListener) {
    return Preconditions.checkNotNull(
        instance.providesCategoryAdapter((CategoryClickListener) categoryClickListener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
