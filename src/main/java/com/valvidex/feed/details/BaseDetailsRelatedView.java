/*
 * Related-list callbacks that BaseDetailsRelatedPresenter drives through loading, data, content
 * and error.
 */
package com.valvidex.feed.details;

import java.util.List;

public interface BaseDetailsRelatedView<M> extends BaseDetailsView<M> {
    void setRelatedData(List<M> data);
    void showLoadingRelated(boolean pullRefresh);
    void showRelatedError(Throwable e, boolean pullToRefresh);
    void showRelatedContent();
}
