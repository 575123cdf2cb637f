/*
 * Sets the picasso field of a DetailsFragment from a Picasso provider: create wraps the provider,
 * and injectMembers fetches an instance and hands it to injectPicasso, which writes the field.
 */
package com.valvidex.feed.details;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsFragment_MembersInjector implements MembersInjector<DetailsFragment> {
  private final Provider<Picasso> picassoProvider;

  public DetailsFragment_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<DetailsFragment> create(Provider<Picasso> picassoProvider) {
    return new DetailsFragment_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {
    // The provider is asked again on every injection, so whether fragments share one Picasso
    // depends on that provider.
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(DetailsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
