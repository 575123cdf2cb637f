package com.valvidex.feed.community;

import com.valvidex.feed.list.UserScope;

/**
 * Scoped to UserScope, so bindings marked with that scope live as long as one instance of this
 * component.
 */
@UserScope
interface CommunityComponent {
    /**
     * Fills the injectable members of the given view from this component's bindings.
     */
    void inject(CommunityView suggestionView);

    // downstream components need these exposed with the return type
    // method name does not really matter
    CommunityPresenter presenter();
    SuggestionAdapter suggestionAdapter();
    RankingsAdapter rankingsAdapter();
}
