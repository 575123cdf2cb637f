/*
 * Supplies PendingApi instances for injection by asking SuggestModule to build one from a Retrofit
 * taken from the provider. Nothing is cached here, so each get call runs the module again. Both
 * the instance path and the static path reject a null result.
 */
package com.valvidex.feed.suggest;

import com.valvidex.feed.retrofit.PendingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SuggestModule_ProvidesPendingAPiFactory implements Factory<PendingApi> {
  private final SuggestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public SuggestModule_ProvidesPendingAPiFactory(
      SuggestModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;  
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PendingApi get() {  
    // The provider is read before the module runs, and a null PendingApi throws a
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.providesPendingAPi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SuggestModule_ProvidesPendingAPiFactory create(
      SuggestModule module, Provider<Retrofit> retrofitProvider) {  
    return new SuggestModule_ProvidesPendingAPiFactory(module, retrofitProvider);
  }

  /**
   * Lets a caller that already holds a module and a Retrofit skip the provider, with the same null
   * check as get.
   */
  public static PendingApi proxyProvidesPendingAPi(SuggestModule instance, Retrofit retrofit) {  
    return Preconditions.checkNotNull(instance.providesPendingAPi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
