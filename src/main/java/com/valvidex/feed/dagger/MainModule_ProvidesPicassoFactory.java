/*
 * Supplies a Picasso instance from MainModule, built from an OkHttpClient and a Context; get()
 * pulls both from their providers, client first, hands them to providesPicasso and refuses a null
 * result.
 */
package com.valvidex.feed.dagger;

import android.content.Context;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Hands out {@link MainModule#providesPicasso(OkHttpClient, Context)}; the component decides whether it is cached.
 */
public final class MainModule_ProvidesPicassoFactory implements Factory<Picasso> {
  private final MainModule module;

  /**
   * The component's wiring decides which OkHttpClient arrives here; this factory only passes it
   * through.
   */
  private final Provider<OkHttpClient> clientProvider;

  /**
   * Context source, read at each get() just like the client.
   */
  private final Provider<Context> contextProvider;

  public MainModule_ProvidesPicassoFactory(MainModule module, Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return Preconditions.checkNotNull(
        module.providesPicasso(clientProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvidesPicassoFactory create(MainModule module, Provider<OkHttpClient> clientProvider, Provider<Context> contextProvider) {
    return new MainModule_ProvidesPicassoFactory(module, clientProvider, contextProvider);
  }

  /**
   * Takes ready values, so no provider is consulted.
   */
  public static Picasso proxyProvidesPicasso(MainModule instance, OkHttpClient client, Context context) {
    return Preconditions.checkNotNull(
        instance.providesPicasso(client, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
