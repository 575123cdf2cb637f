/*
 * Fills the two adapter fields of a CommunityFragment from providers given at construction.
 * injectMembers asks each provider for one value per call, the suggestion adapter first and then
 * the rankings adapter, and writes both straight into the fragment. Those fields therefore cannot
 * be private. The static inject methods each do one assignment and need no injector instance.
 */
package com.valvidex.feed.community;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommunityFragment_MembersInjector implements MembersInjector<CommunityFragment> {
  private final Provider<SuggestionAdapter> suggestionAdapterProvider;

  private final Provider<RankingsAdapter> rankingsAdapterProvider;

  public CommunityFragment_MembersInjector(
      Provider<SuggestionAdapter> suggestionAdapterProvider,
      Provider<RankingsAdapter> rankingsAdapterProvider) {
    this.suggestionAdapterProvider = suggestionAdapterProvider;
    this.rankingsAdapterProvider = rankingsAdapterProvider;
  }

  public static MembersInjector<CommunityFragment> create(
      Provider<SuggestionAdapter> suggestionAdapterProvider,
      Provider<RankingsAdapter> rankingsAdapterProvider) {
    return new CommunityFragment_MembersInjector(suggestionAdapterProvider, rankingsAdapterProvider);
  }

  /**
   * Nothing is cached here, so whether two fragments share adapters depends only on what the
   * providers return from get.
   */
  @Override
  public void injectMembers(CommunityFragment instance) {
    injectSuggestionAdapter(instance, suggestionAdapterProvider.get());
    injectRankingsAdapter(instance, rankingsAdapterProvider.get());
  }

  public static void injectSuggestionAdapter(
      CommunityFragment instance, SuggestionAdapter suggestionAdapter) {
    instance.suggestionAdapter = suggestionAdapter;
  }

  public static void injectRankingsAdapter(
      CommunityFragment instance, RankingsAdapter rankingsAdapter) {
    instance.rankingsAdapter = rankingsAdapter;
  }
}
