package com.valvidex.feed.community;

import dagger.internal.Preconditions;

/**
 * Community-screen component; the presenter, both adapters and their shared listener all come
 * from the single CommunityModule.
 */
public final class DaggerCommunityComponent implements CommunityComponent {
  private CommunityModule communityModule;

  private DaggerCommunityComponent(DaggerCommunityComponent.Builder builder) {
    initialize(builder);
  }

  public static DaggerCommunityComponent.Builder builder() {
    return new DaggerCommunityComponent.Builder();
  }

  private void initialize(final DaggerCommunityComponent.Builder builder) {
    this.communityModule = builder.communityModule;
  }

  @Override
  public void inject(CommunityView suggestionView) {}

  @Override
  public CommunityPresenter presenter() {
    // The module method is unscoped, so each call returns a new presenter.
    return CommunityModule_ProvidesCommunityPresenterFactory.proxyProvidesCommunityPresenter(communityModule);
  }

  @Override
  public SuggestionAdapter suggestionAdapter() {
    return CommunityModule_ProvidesSuggestionAdapterFactory.proxyProvidesSuggestionAdapter(communityModule,
        CommunityModule_ProvidesCommunityListenerFactory.proxyProvidesCommunityListener(communityModule));
  }

  @Override
  public RankingsAdapter rankingsAdapter() {
    return CommunityModule_ProvidesRankingsAdapterFactory.proxyProvidesRankingsAdapter(communityModule,
        CommunityModule_ProvidesCommunityListenerFactory.proxyProvidesCommunityListener(communityModule));
  }

  public static final class Builder {
    private CommunityModule communityModule;

    private Builder() {}

    public DaggerCommunityComponent.Builder communityModule(CommunityModule communityModule) {
      this.communityModule = Preconditions.checkNotNull(communityModule);
      return this;
    }

    /**
     * The module carries the listener, so the component cannot be built without it.
     */
    public CommunityComponent build() {
      if (communityModule == null) {
        throw new IllegalStateException(CommunityModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCommunityComponent(this);
    }
  }
}
