/*
 * Creates a SuggestionAdapter straight from its constructor and fetches the listener from the
 * supplied provider on every get. No instance is kept, so callers receive a new adapter each time,
 * and the result is not checked for null.
 */
package com.valvidex.feed.community;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionAdapter_Factory implements Factory<SuggestionAdapter> {
    private final Provider<CommunityListener> listenerProvider;

    public SuggestionAdapter_Factory(Provider<CommunityListener> listenerProvider) {
        this.listenerProvider = listenerProvider;
    }

    @Override
    public SuggestionAdapter get() {
        return new SuggestionAdapter(listenerProvider.get());
    }

    public static SuggestionAdapter_Factory create(Provider<CommunityListener> listenerProvider) {
        return new SuggestionAdapter_Factory(listenerProvider);
    }
}
