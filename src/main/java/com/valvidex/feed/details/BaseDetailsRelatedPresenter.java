/*
 * Adds a second load stream for related items next to the presenter's main item. subscribeRelated
 * shows the related loading state, cancels any earlier related subscription, then subscribes on an
 * io thread and delivers on the Android main thread. Each emitted list goes to setRelatedData, and
 * completion or error shows the related content or error and then drops the subscriber. Every view
 * call is skipped while no view is attached.
 */
package com.valvidex.feed.details;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseDetailsRelatedPresenter<V extends BaseDetailsRelatedView<M>, M> extends BaseDetailsPresenter<V, M> {

    private Subscriber<List<M>> relatedSubscriberList;

    protected abstract void loadRelated(boolean pullToRefresh);

    protected void subscribeRelated(Observable<List<M>> observable, final boolean pullRefresh) {
        if (isViewAttached()) {
            getView().showLoadingRelated(pullRefresh);
        }

        // Cancelling first means only the newest request can reach the view; a list from an older
        // request that arrives late is never delivered.
        unsubscribeRelated();

        relatedSubscriberList = new Subscriber<List<M>>() {
            // Keeps whether this load was a pull to refresh, so the error report matches the
            // request.
            private boolean refresh = pullRefresh;

            @Override
            public void onCompleted() {
                onRelatedCompleted();
            }

            @Override
            public void onError(Throwable e) {
                onRelatedError(e, refresh);
            }

            @Override
            public void onNext(List<M> t) {
                onListNext(t);
            }
        };

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(relatedSubscriberList);
    }

    private void onListNext(List<M> data) {
        if (isViewAttached()) {
            getView().setRelatedData(data);
        }
    }

    private void onRelatedCompleted() {
        if (isViewAttached()) {
            getView().showRelatedContent();
        }

        unsubscribeRelated();
    }

    private void onRelatedError(Throwable e, boolean pullToRefresh) {
        if (isViewAttached()) {
            getView().showRelatedError(e, pullToRefresh);
        }

        unsubscribeRelated();
    }

    protected void unsubscribeRelated() {
        if ((relatedSubscriberList != null) && (!relatedSubscriberList.isUnsubscribed())) {
            relatedSubscriberList.unsubscribe();
        }

        // Set to null even when already unsubscribed, so the next subscribeRelated starts clean.
        relatedSubscriberList = null;
    }
}
