/*
 * Adapts CommunityModule.providesSuggestionAdapter into a Factory that fetches its
 * CommunityListener from a Provider. The proxy method takes an already-resolved listener instead,
 * so a caller holding the module can build an adapter without creating this factory.
 */
package com.valvidex.feed.community;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityModule_ProvidesSuggestionAdapterFactory implements Factory<SuggestionAdapter> {
  private final CommunityModule module;

  private final Provider<CommunityListener> communityListenerProvider;

  public CommunityModule_ProvidesSuggestionAdapterFactory(
      CommunityModule module, Provider<CommunityListener> communityListenerProvider) {
    this.module = module;
    this.communityListenerProvider = communityListenerProvider;
  }

  /**
   * On every call the listener is fetched first and then passed to the module, which yields a new
   * adapter. checkNotNull turns a null adapter into a NullPointerException carrying the message
   * below.
   */
  @Override
  public SuggestionAdapter get() {
    return Preconditions.checkNotNull(
        module.providesSuggestionAdapter(communityListenerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CommunityModule_ProvidesSuggestionAdapterFactory create(
      CommunityModule module, Provider<CommunityListener> communityListenerProvider) {
    return new CommunityModule_ProvidesSuggestionAdapterFactory(module, communityListenerProvider);
  }

  /**
   * Proxies {@link CommunityModule#providesSuggestionAdapter(CommunityListener)}.
   */
  public static SuggestionAdapter proxyProvidesSuggestionAdapter(CommunityModule instance, CommunityListener communityListener) {
    return Preconditions.checkNotNull(
        instance.providesSuggestionAdapter(communityListener),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
