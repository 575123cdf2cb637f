/*
 * Sets Picasso on an existing OtherWallpapersAdapter by delegating to
 * ImageGridAdapter_MembersInjector. Each injectMembers call asks the provider again, so the
 * provider decides whether adapters share one Picasso.
 */
package com.valvidex.feed.wallpaper;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.adapters.ImageGridAdapter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherWallpapersAdapter_MembersInjector
    implements MembersInjector<OtherWallpapersAdapter> {
  private final Provider<Picasso> picassoProvider;

  public OtherWallpapersAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<OtherWallpapersAdapter> create(Provider<Picasso> picassoProvider) {
    return new OtherWallpapersAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(OtherWallpapersAdapter instance) {
    ImageGridAdapter_MembersInjector.injectPicasso(instance, picassoProvider.get());
  }
}
