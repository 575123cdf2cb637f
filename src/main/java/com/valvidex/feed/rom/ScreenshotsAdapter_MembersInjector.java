/*
 * Sets Picasso on an adapter that already exists, through the ImageGridAdapter injector. It takes
 * a value from the provider on every injectMembers call rather than keeping one.
 */
package com.valvidex.feed.rom;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.adapters.ImageGridAdapter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenshotsAdapter_MembersInjector implements MembersInjector<ScreenshotsAdapter> {
  private final Provider<Picasso> picassoProvider;

  public ScreenshotsAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ScreenshotsAdapter> create(Provider<Picasso> picassoProvider) {
    return new ScreenshotsAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(ScreenshotsAdapter instance) {
    ImageGridAdapter_MembersInjector.injectPicasso(instance, picassoProvider.get());
  }
}
