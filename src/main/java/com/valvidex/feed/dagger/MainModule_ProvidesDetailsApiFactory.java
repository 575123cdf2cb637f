/*
 * Supplies the DetailsApi from MainModule, built from a Retrofit that get() pulls from
 * retrofitProvider on every call; the null check makes a missing API fail here at injection time
 * with a NullPointerException.
 */
package com.valvidex.feed.dagger;

import com.valvidex.feed.retrofit.DetailsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Hands out {@link MainModule#providesDetailsApi(Retrofit)}; the component decides whether it is cached.
 */
public final class MainModule_ProvidesDetailsApiFactory implements Factory<DetailsApi> {
  private final MainModule module;

  /**
   * Held as a Provider so the Retrofit is asked for only when the API itself is requested, and
   * asked again on each request.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MainModule_ProvidesDetailsApiFactory(MainModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DetailsApi get() {
    return Preconditions.checkNotNull(
        module.providesDetailsApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesDetailsApiFactory create(MainModule module, Provider<Retrofit> retrofitProvider) {
    return new MainModule_ProvidesDetailsApiFactory(module, retrofitProvider);
  }

  /**
   * Direct path for a caller with a Retrofit already in hand.
   */
  public static DetailsApi proxyProvidesDetailsApi(MainModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesDetailsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
