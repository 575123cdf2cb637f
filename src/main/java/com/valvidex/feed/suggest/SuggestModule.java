/*
 * Builds the PendingApi client by having the given Retrofit implement it.
 */
package com.valvidex.feed.suggest;

import com.valvidex.feed.retrofit.PendingApi;

import retrofit2.Retrofit;

class SuggestModule {

    PendingApi providesPendingAPi(final Retrofit retrofit) {
        return retrofit.create(PendingApi.class);
    }
}
