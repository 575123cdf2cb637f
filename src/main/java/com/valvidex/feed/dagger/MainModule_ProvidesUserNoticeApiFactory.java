/*
 * Supplies a UserNoticeApi to Dagger's object graph by passing a Retrofit from the injected
 * provider to MainModule.providesUserNoticeApi. The instance path (create, then get) and the
 * static proxy both call that same module method. Both wrap the result in
 * Preconditions.checkNotNull, so a null from the module ends in a NullPointerException with the
 * non-@Nullable message instead of reaching a caller.
 */
package com.valvidex.feed.dagger;

import com.valvidex.feed.retrofit.UserNoticeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger 2 - MainModule_ProvidesUserNoticeApiFactory class
 *     This class acts as the factory for the User Notice API
 */
public final class MainModule_ProvidesUserNoticeApiFactory implements Factory<UserNoticeApi> {
    private final MainModule module;
    private final Provider<Retrofit> retrofitProvider;

    public MainModule_ProvidesUserNoticeApiFactory(
            MainModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UserNoticeApi get() {
        // Retrofit is asked of the provider on every get call and not kept here, so whether
        // repeated calls share one Retrofit depends on how that provider is scoped.
        return Preconditions.checkNotNull(
                module.providesUserNoticeApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MainModule_ProvidesUserNoticeApiFactory create(
            MainModule module, Provider<Retrofit> retrofitProvider) {
        return new MainModule_ProvidesUserNoticeApiFactory(module, retrofitProvider);
    }

    /** Proxies {@link MainModule#providesUserNoticeApi(Retrofit)}. */
    public static UserNoticeApi proxyProvidesUserNoticeApi(
            MainModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(
                instance.providesUserNoticeApi(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
