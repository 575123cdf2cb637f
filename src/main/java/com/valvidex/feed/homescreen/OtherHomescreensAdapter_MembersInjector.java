/*
 * Supplies Picasso to an OtherHomescreensAdapter that already exists by passing it, with a Picasso
 * from the provider, to ImageGridAdapter_MembersInjector.injectPicasso; unlike the factory, no
 * constructor is involved.
 */
package com.valvidex.feed.homescreen;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.adapters.ImageGridAdapter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherHomescreensAdapter_MembersInjector
    implements MembersInjector<OtherHomescreensAdapter> {
  private final Provider<Picasso> picassoProvider;

  public OtherHomescreensAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<OtherHomescreensAdapter> create(
      Provider<Picasso> picassoProvider) {
    return new OtherHomescreensAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(OtherHomescreensAdapter instance) {
    // The provider is read again on every call.
    ImageGridAdapter_MembersInjector.injectPicasso(instance, picassoProvider.get());
  }
}
