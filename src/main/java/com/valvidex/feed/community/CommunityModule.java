/*
 * Supplies the community screen's objects from one listener given at construction. The presenter
 * method builds a new CommunityPresenter on every call. Both adapter methods take the listener as
 * a parameter, which the graph resolves through providesCommunityListener, so every adapter
 * receives that same listener.
 */
package com.valvidex.feed.community;

import dagger.Module;
import dagger.Provides;

@Module
class CommunityModule {
    private CommunityListener communityListener;

    CommunityModule(CommunityListener communityListener) {
        this.communityListener = communityListener;
    }

    @Provides
    CommunityPresenter providesCommunityPresenter() {
        return new CommunityPresenter();
    }

    @Provides
    CommunityListener providesCommunityListener() {
        return communityListener;
    }

    @Provides
    SuggestionAdapter providesSuggestionAdapter(CommunityListener communityListener) {
        return new SuggestionAdapter(communityListener);
    }

    @Provides
    RankingsAdapter providesRankingsAdapter(CommunityListener communityListener) {
        return new RankingsAdapter(communityListener);
    }
}
