package com.valvidex.feed.details;

import com.valvidex.feed.model.BaseDetail;

import java.util.List;

/**
 * BaseDetailsList fragment's view state, responsible for restoring the view's state. Called on orientation change
 * and when the view is recreated
 *
 * @param <M> - A {@link BaseDetail}
 */
public class BaseDetailsListViewState<M extends BaseDetail, V extends BaseDetailsRelatedView<M>>
        extends BaseDetailsViewState<M, V> {

    /**
     * Related items kept across rotation and recreation; may be null until loaded.
     */
    private List<M> relatedList;

    public void setRelatedData(List<M> relatedList) {
        this.relatedList = relatedList;
    }

    public List<M> getRelatedData() {
        return relatedList;
    }

    /**
     * Related data is reapplied and shown after the base state, even when relatedList is null.
     */
    @Override public void apply(V view, boolean retained) {
        super.apply(view, retained);
        view.setRelatedData(relatedList);
        view.showRelatedContent();
    }
}
