/*
 * Holds the click listener it is built with and returns it unchanged.
 */
package com.valvidex.feed.article;

import android.view.View;

class ArticleModule {

    private View.OnClickListener onClickListener;

    ArticleModule(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    View.OnClickListener providesOnClickListener() {
        return onClickListener;
    }
}
