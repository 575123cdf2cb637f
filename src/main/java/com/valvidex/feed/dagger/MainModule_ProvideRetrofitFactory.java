/*
 * Supplies a Retrofit built by MainModule from a Gson and an OkHttpClient; get() gathers both from
 * their providers, passes them to provideRetrofit and rejects a null result. The details, list and
 * download API factories each take a Retrofit as their input.
 */
package com.valvidex.feed.dagger;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Hands out {@link MainModule#provideRetrofit(Gson, OkHttpClient)}; the component decides whether it is cached.
 */
public final class MainModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final MainModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  public MainModule_ProvideRetrofitFactory(MainModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Gson is requested before the client because Java evaluates arguments left to right; both are
    // new provider calls on each get().
    return Preconditions.checkNotNull(
        module.provideRetrofit(gsonProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideRetrofitFactory create(MainModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    return new MainModule_ProvideRetrofitFactory(module, gsonProvider, clientProvider);
  }

  /**
   * Takes ready-made Gson and client values instead of providers.
   */
  public static Retrofit proxyProvideRetrofit(MainModule instance, Gson gson, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(gson, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
