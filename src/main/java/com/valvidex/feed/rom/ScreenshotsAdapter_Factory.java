/*
 * Builds ScreenshotsAdapter instances. get takes a listener and a Picasso from their providers and
 * sets Picasso on the adapter after constructing it. newScreenshotsAdapter only constructs the
 * adapter, so the caller must set Picasso some other way. Each call returns a new adapter.
 */
package com.valvidex.feed.rom;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.adapters.ImageGridAdapter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenshotsAdapter_Factory implements Factory<ScreenshotsAdapter> {
  private final Provider<View.OnClickListener> onClickListenerProvider;

  private final Provider<Picasso> picassoProvider;

  public ScreenshotsAdapter_Factory(
      Provider<View.OnClickListener> onClickListenerProvider,
      Provider<Picasso> picassoProvider) {
    this.onClickListenerProvider = onClickListenerProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public ScreenshotsAdapter get() {
    ScreenshotsAdapter instance = new ScreenshotsAdapter(onClickListenerProvider.get());
    ImageGridAdapter_MembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }

  public static ScreenshotsAdapter_Factory create(
      Provider<View.OnClickListener> onClickListenerProvider,
      Provider<Picasso> picassoProvider) {
    return new ScreenshotsAdapter_Factory(onClickListenerProvider, picassoProvider);
  }

  public static ScreenshotsAdapter newScreenshotsAdapter(View.OnClickListener onClickListener) {
    return new ScreenshotsAdapter(onClickListener);
  }
}
