/*
 * Supplies the UserApi from MainModule, built from a Gson rather than a Retrofit; get() pulls the
 * Gson from gsonProvider, passes it to providesUserApi and rejects null.
 */
package com.valvidex.feed.dagger;

import com.google.gson.Gson;
import com.valvidex.feed.retrofit.UserApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Hands out {@link MainModule#providesUserApi(Gson)}; the component decides whether it is cached.
 */
public final class MainModule_ProvidesUserApiFactory implements Factory<UserApi> {
  private final MainModule module;

  /**
   * This is the only dependency: no Retrofit or client provider is passed to this factory, so
   * whatever else UserApi needs is obtained inside the module method.
   */
  private final Provider<Gson> gsonProvider;

  public MainModule_ProvidesUserApiFactory(MainModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserApi get() {
    return Preconditions.checkNotNull(
        module.providesUserApi(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesUserApiFactory create(MainModule module, Provider<Gson> gsonProvider) {
    return new MainModule_ProvidesUserApiFactory(module, gsonProvider);
  }

  public static UserApi proxyProvidesUserApi(MainModule instance, Gson gson) {
    return Preconditions.checkNotNull(
        instance.providesUserApi(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
