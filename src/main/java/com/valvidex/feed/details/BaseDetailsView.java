/*
 * Mosby load-content-error view for one detail, which also takes accent and muted palette colors.
 */
package com.valvidex.feed.details;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface BaseDetailsView<M> extends MvpLceView<M> {
    void setAccentColor(int color);
    void setMutedColor(int color);
    @Override void showError(Throwable e, boolean pullToRefresh);
}
