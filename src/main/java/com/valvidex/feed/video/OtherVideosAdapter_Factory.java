/*
 * Creates OtherVideosAdapter instances from two providers. get builds the adapter with a click
 * listener from the first, then sets its Picasso from the second. Both providers are queried on
 * every get call.
 */
package com.valvidex.feed.video;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.valvidex.feed.adapters.ImageGridAdapter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherVideosAdapter_Factory implements Factory<OtherVideosAdapter> {
  private final Provider<View.OnClickListener> onClickListenerProvider;

  private final Provider<Picasso> picassoProvider;

  public OtherVideosAdapter_Factory(
      Provider<View.OnClickListener> onClickListenerProvider,
      Provider<Picasso> picassoProvider) {
    this.onClickListenerProvider = onClickListenerProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public OtherVideosAdapter get() {
    OtherVideosAdapter instance = new OtherVideosAdapter(onClickListenerProvider.get());
    // Picasso is set only after construction, so the adapter's constructor cannot use it.
    ImageGridAdapter_MembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }

  public static OtherVideosAdapter_Factory create(
      Provider<View.OnClickListener> onClickListenerProvider,
      Provider<Picasso> picassoProvider) {
    return new OtherVideosAdapter_Factory(onClickListenerProvider, picassoProvider);
  }

  /**
   * Unlike get, this builds the adapter without setting Picasso.
   */
  public static OtherVideosAdapter newOtherVideosAdapter(View.OnClickListener clickListener) {
    return new OtherVideosAdapter(clickListener);
  }
}
