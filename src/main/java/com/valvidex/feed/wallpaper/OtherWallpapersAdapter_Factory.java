/*
 * Creates OtherWallpapersAdapter instances from two providers. get() constructs the adapter with
 * the listener and then sets its Picasso through ImageGridAdapter's injector, so each call asks
 * both providers once and returns a new adapter. create() only wraps the providers, and
 * newOtherWallpapersAdapter builds one from a given listener without setting Picasso.
 */
package com.valvidex.feed.wallpaper;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.adapters.ImageGridAdapter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherWallpapersAdapter_Factory implements Factory<OtherWallpapersAdapter> {
  private final Provider<View.OnClickListener> onClickListenerProvider;
  private final Provider<Picasso> picassoProvider;

  public OtherWallpapersAdapter_Factory(
      Provider<View.OnClickListener> onClickListenerProvider,
      Provider<Picasso> picassoProvider) {
    this.onClickListenerProvider = onClickListenerProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public OtherWallpapersAdapter get() {
    OtherWallpapersAdapter instance =
        new OtherWallpapersAdapter(onClickListenerProvider.get());
    // Picasso is set after construction, so the ImageGridAdapter constructor runs without it.
    ImageGridAdapter_MembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }

  public static OtherWallpapersAdapter_Factory create(
      Provider<View.OnClickListener> onClickListenerProvider,
      Provider<Picasso> picassoProvider) {
    return new OtherWallpapersAdapter_Factory(onClickListenerProvider, picassoProvider);
  }

  /** Proxies {@link OtherWallpapersAdapter#OtherWallpapersAdapter(View.OnClickListener)}. */
  public static OtherWallpapersAdapter newOtherWallpapersAdapter(View.OnClickListener listener) {
    return new OtherWallpapersAdapter(listener);
  }
}
