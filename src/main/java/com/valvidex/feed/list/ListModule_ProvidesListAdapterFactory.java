/*
 * Dagger factory that builds a ListAdapter by taking a listener from its provider and passing it
 * to ListModule.providesListAdapter, throwing with a fixed message if that method returns null.
 */
package com.valvidex.feed.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ListModule_ProvidesListAdapterFactory implements Factory<ListAdapter> {
  private final ListModule module;

  private final Provider<ListItemClickListener> listItemClickListenerProvider;

  public ListModule_ProvidesListAdapterFactory(
      ListModule module,
      Provider<ListItemClickListener> listItemClickListenerProvider) {
    this.module = module;
    this.listItemClickListenerProvider = listItemClickListenerProvider;
  }

  @Override
  public ListAdapter get() {
    // The factory itself keeps no instance: each get() asks the provider again and calls the
    // module method again.
    return Preconditions.checkNotNull(
        module.providesListAdapter(listItemClickListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ListModule_ProvidesListAdapterFactory create(
      ListModule module,
      Provider<ListItemClickListener> listItemClickListenerProvider) {
    return new ListModule_ProvidesListAdapterFactory(module, listItemClickListenerProvider);
  }

  /**
   * Static path that takes the listener as Object and casts it, so an argument that is not a
   * ListItemClickListener fails with ClassCastException before the module is called.
   */
  public static ListAdapter proxyProvidesListAdapter(
      ListModule instance,
      Object listItemClickListener) {
    return Preconditions.checkNotNull(
        instance.providesListAdapter((ListItemClickListener) listItemClickListener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
