/*
 * Builds CategoryAdapter instances for Dagger. Each get call pulls a CategoryClickListener from
 * the held provider and passes it to the adapter constructor, so every call returns a new adapter.
 */
package com.valvidex.feed.list;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryAdapter_Factory implements Factory<CategoryAdapter> {
  private final Provider<CategoryClickListener> onClickListenerProvider;

  public CategoryAdapter_Factory(Provider<CategoryClickListener> onClickListenerProvider) {
    this.onClickListenerProvider = onClickListenerProvider;
  }

  @Override
  public CategoryAdapter get() {
    return new CategoryAdapter(onClickListenerProvider.get());
  }

  public static CategoryAdapter_Factory create(
      Provider<CategoryClickListener> onClickListenerProvider) {
    return new CategoryAdapter_Factory(onClickListenerProvider);
  }

  /**
   * Takes Object and casts it, so an argument that is not a CategoryClickListener fails here with
   * ClassCastException.
   */
  public static CategoryAdapter newCategoryAdapter(Object onClickListener) {
    return new CategoryAdapter((CategoryClickListener) onClickListener);
  }
}
