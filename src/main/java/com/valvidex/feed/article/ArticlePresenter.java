/*
 * Loads a single article by its detail id through detailsApi.
 */
package com.valvidex.feed.article;

import com.valvidex.feed.details.BaseDetailsPresenter;
import com.valvidex.feed.model.Article;
import com.valvidex.feed.retrofit.DetailsApi;

class ArticlePresenter extends BaseDetailsPresenter<ArticleView, Article> {

    DetailsApi detailsApi;

    ArticlePresenter() {
        // Dependencies are injected through the view's component only when a view is already
        // attached.
        if (!isViewAttached()) {
            return;
        }

        getView().getArticleComponent().inject(this);
    }

    @Override
    protected void loadItem(boolean pullToRefresh) {
        subscribe(detailsApi.getArticle(detailId), pullToRefresh);
    }
}
