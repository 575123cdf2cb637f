/*
 * Builds OtherHomescreensAdapter instances for Dagger: get() constructs the adapter with the click
 * listener from one provider, then passes it and a Picasso from the second provider to
 * ImageGridAdapter_MembersInjector.injectPicasso before returning it. newOtherHomescreensAdapter
 * performs only the constructor step, so callers that use it directly must do the Picasso step
 * themselves.
 */
package com.valvidex.feed.homescreen;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.adapters.ImageGridAdapter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherHomescreensAdapter_Factory
    implements Factory<OtherHomescreensAdapter> {
  private final Provider<View.OnClickListener> onClickListenerProvider;

  private final Provider<Picasso> picassoProvider;

  public OtherHomescreensAdapter_Factory(
      Provider<View.OnClickListener> onClickListenerProvider,
      Provider<Picasso> picassoProvider) {
    this.onClickListenerProvider = onClickListenerProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public OtherHomescreensAdapter get() {
    // Each get() call asks both providers again, so whether instances are shared depends on how
    // those providers are scoped.
    OtherHomescreensAdapter instance =
        newOtherHomescreensAdapter(onClickListenerProvider.get());
    ImageGridAdapter_MembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }

  public static OtherHomescreensAdapter_Factory create(
      Provider<View.OnClickListener> onClickListenerProvider,
      Provider<Picasso> picassoProvider) {
    return new OtherHomescreensAdapter_Factory(onClickListenerProvider, picassoProvider);
  }

  public static OtherHomescreensAdapter newOtherHomescreensAdapter(
      View.OnClickListener onClickListener) {
    return new OtherHomescreensAdapter(onClickListener);
  }
}
