/*
 * Builds a ListAdapter for Dagger in two stages: the click listener goes into the constructor,
 * then the Picasso and Context fields are set through ListAdapter_MembersInjector. Each get call
 * pulls a value from all three providers and returns a new adapter.
 */
package com.valvidex.feed.list;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListAdapter_Factory implements Factory<ListAdapter> {
  private final Provider<ListItemClickListener> listenerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Context> contextProvider;

  public ListAdapter_Factory(
      Provider<ListItemClickListener> listenerProvider,
      Provider<Picasso> picassoProvider,
      Provider<Context> contextProvider) {
    this.listenerProvider = listenerProvider;
    this.picassoProvider = picassoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ListAdapter get() {
    ListAdapter instance = new ListAdapter(listenerProvider.get());
    ListAdapter_MembersInjector.injectPicasso(instance, picassoProvider.get());
    ListAdapter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ListAdapter_Factory create(
      Provider<ListItemClickListener> listenerProvider,
      Provider<Picasso> picassoProvider,
      Provider<Context> contextProvider) {
    return new ListAdapter_Factory(listenerProvider, picassoProvider, contextProvider);
  }

  /**
   * Only runs the constructor, so a caller using this must set picasso and context itself, for
   * example through ListAdapter_MembersInjector, because this method does not set them.
   */
  public static ListAdapter newListAdapter(Object listener) {
    return new ListAdapter((ListItemClickListener) listener);
  }
}
