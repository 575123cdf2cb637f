/*
 * Supplies DownloadHelper's nested DownloadApi, made by MainModule from a Retrofit; get() pulls
 * the Retrofit from retrofitProvider, passes it to providesDownloadApi and rejects a null API.
 */
package com.valvidex.feed.dagger;

import com.valvidex.feed.helpers.DownloadHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Hands out {@link MainModule#providesDownloadApi(Retrofit)}; the component decides whether it is cached.
 */
public final class MainModule_ProvidesDownloadApiFactory implements Factory<DownloadHelper.DownloadApi> {
  private final MainModule module;

  /**
   * Read only inside get(), so a Retrofit is requested once per DownloadApi request rather than at
   * construction.
   */
  private final Provider<Retrofit> retrofitProvider;

  public MainModule_ProvidesDownloadApiFactory(MainModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DownloadHelper.DownloadApi get() {
    return Preconditions.checkNotNull(
        module.providesDownloadApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesDownloadApiFactory create(MainModule module, Provider<Retrofit> retrofitProvider) {
    return new MainModule_ProvidesDownloadApiFactory(module, retrofitProvider);
  }

  /**
   * Bypasses the provider for a caller that already holds a Retrofit and keeps the null check.
   */
  public static DownloadHelper.DownloadApi proxyProvidesDownloadApi(MainModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesDownloadApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
