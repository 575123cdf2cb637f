/*
 * Sets the Picasso field of an ImageGridAdapter as a Dagger MembersInjector. injectMembers asks
 * the provider for an instance on each call and passes it to the static injectPicasso.
 * injectPicasso can also be called directly with a Picasso already at hand.
 */
package com.valvidex.feed.adapters;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.model.BaseDetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageGridAdapter_MembersInjector<M extends BaseDetail> implements MembersInjector<ImageGridAdapter<M>> {
  private final Provider<Picasso> picassoProvider;

  public ImageGridAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(ImageGridAdapter<M> instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static <M extends BaseDetail> MembersInjector<ImageGridAdapter<M>> create(Provider<Picasso> picassoProvider) {
    return new ImageGridAdapter_MembersInjector<M>(picassoProvider);
  }

  public static <M extends BaseDetail> void injectPicasso(ImageGridAdapter<M> instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
