/*
 * Exposes the suggest presenter and PendingApi, and injects into an existing presenter.
 */
package com.valvidex.feed.suggest;

import com.valvidex.feed.list.UserScope;
import com.valvidex.feed.retrofit.PendingApi;

@UserScope
interface SuggestComponent {

    void inject(final SuggestPresenter suggestPresenter);

    SuggestPresenter presenter();

    PendingApi pendingApi();
}
