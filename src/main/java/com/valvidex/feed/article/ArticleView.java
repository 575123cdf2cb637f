/*
 * Article view that hands out the component used to inject its presenter.
 */
package com.valvidex.feed.article;

import com.valvidex.feed.details.BaseDetailsView;
import com.valvidex.feed.model.Article;

interface ArticleView extends BaseDetailsView<Article> {
    ArticleComponent getArticleComponent();
}
