/*
 * Sets the picasso and context fields of an existing ListAdapter. injectMembers reads one value
 * from each provider in turn, Picasso first, and hands it to the static setters.
 * ListAdapter_Factory also calls these setters directly after the constructor.
 */
package com.valvidex.feed.list;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListAdapter_MembersInjector implements MembersInjector<ListAdapter> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<Context> contextProvider;

  public ListAdapter_MembersInjector(
      Provider<Picasso> picassoProvider, Provider<Context> contextProvider) {
    this.picassoProvider = picassoProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ListAdapter> create(
      Provider<Picasso> picassoProvider, Provider<Context> contextProvider) {
    return new ListAdapter_MembersInjector(picassoProvider, contextProvider);
  }

  @Override
  public void injectMembers(ListAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the field directly, so the field cannot be private; a null argument is stored as it is.
   */
  public static void injectPicasso(ListAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectContext(ListAdapter instance, Context context) {
    instance.context = context;
  }
}
