/*
 * Sets Picasso on an OtherVideosAdapter that already exists; it never constructs one.
 */
package com.valvidex.feed.video;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.adapters.ImageGridAdapter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherVideosAdapter_MembersInjector implements MembersInjector<OtherVideosAdapter> {
  private final Provider<Picasso> picassoProvider;

  public OtherVideosAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<OtherVideosAdapter> create(Provider<Picasso> picassoProvider) {
    return new OtherVideosAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(OtherVideosAdapter instance) {
    // Asks the provider on each call and uses the same setter as the base adapter's injector.
    ImageGridAdapter_MembersInjector.injectPicasso(instance, picassoProvider.get());
  }
}
