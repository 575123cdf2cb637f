/*
 * Sets the categoryAdapter field of a ListFilterFragment. injectMembers takes one adapter from the
 * provider per call, while DaggerListFilterComponent calls the static setter directly with an
 * adapter it builds.
 */
package com.valvidex.feed.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListFilterFragment_MembersInjector implements MembersInjector<ListFilterFragment> {
  private final Provider<CategoryAdapter> categoryAdapterProvider;

  public ListFilterFragment_MembersInjector(Provider<CategoryAdapter> categoryAdapterProvider) {
    this.categoryAdapterProvider = categoryAdapterProvider;
  }

  public static MembersInjector<ListFilterFragment> create(
      Provider<CategoryAdapter> categoryAdapterProvider) {
    return new ListFilterFragment_MembersInjector(categoryAdapterProvider);
  }

  @Override
  public void injectMembers(ListFilterFragment instance) {
    injectCategoryAdapter(instance, categoryAdapterProvider.get());
  }

  public static void injectCategoryAdapter(
      ListFilterFragment instance, CategoryAdapter categoryAdapter) {
    // Writes the field directly, so the field cannot be private; null is stored without a check.
    instance.categoryAdapter = categoryAdapter;
  }
}
