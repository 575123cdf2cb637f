/*
 * Injects and creates article presenters in the user scope.
 */
package com.valvidex.feed.article;

import com.valvidex.feed.list.UserScope;

@UserScope
interface ArticleComponent {
    void inject(ArticlePresenter presenter);

    ArticlePresenter presenter();
}
