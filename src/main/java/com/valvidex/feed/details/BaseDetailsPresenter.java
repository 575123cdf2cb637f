/*
 * Keeps the item id a detail presenter loads; the fragment sets it before any loadItem call.
 */
package com.valvidex.feed.details;

import com.valvidex.feed.list.MvpLceRxPresenter;

public abstract class BaseDetailsPresenter<V extends BaseDetailsView<M>, M> extends MvpLceRxPresenter<V, M> {

    protected long detailId;

    protected void setId(long detailId) {
        this.detailId = detailId;
    }

    protected abstract void loadItem(boolean pullToRefresh);
}
