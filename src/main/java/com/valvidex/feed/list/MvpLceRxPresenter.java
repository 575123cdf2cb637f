/*
 * Drives a loading-content-error view from an RxJava Observable, one load at a time: work runs on
 * the io scheduler and events reach the view on the main thread. Data goes to setData, completion
 * goes to showContent and errors go to showError, and both terminal events release the subscriber.
 * Each view call checks attachment, so events that arrive after detach are dropped.
 */
package com.valvidex.feed.list;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs one load at a time for a loading-content-error view: loading first, then each result is
 * set, then content on completion or the error.
 */
public class MvpLceRxPresenter<V extends MvpLceView<M>, M> extends MvpBasePresenter<V> {

    /**
     * The single live load, null when idle; each subscribe replaces it and unsubscribe clears it.
     */
    protected Subscriber<M> subscriber;

    protected void unsubscribe() {
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        subscriber = null;
    }

    public void subscribe(Observable<M> observable, final boolean pullToRefresh) {
        subscribe(observable, pullToRefresh, true);
    }

    /**
     * @param clear false keeps what is shown while the load runs, with no loading view
     */
    public void subscribe(Observable<M> observable, final boolean pullToRefresh, boolean clear) {
        if (clear && isViewAttached()) {
            getView().showLoading(pullToRefresh);
        }
        // Cancels the previous load after loading is shown, so a slower older request can no
        // longer call setData over the new one.
        unsubscribe();

        subscriber = new Subscriber<M>() {
            @Override
            public void onCompleted() {
                MvpLceRxPresenter.this.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                MvpLceRxPresenter.this.onError(e, pullToRefresh);
            }

            @Override
            public void onNext(M data) {
                MvpLceRxPresenter.this.onNext(data);
            }
        };

        // The Observable's work runs off the main thread, while the callbacks below run on the UI
        // thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    protected void onCompleted() {
        if (isViewAttached()) {
            getView().showContent();
        }
        unsubscribe();
    }

    protected void onError(Throwable e, boolean pullToRefresh) {
        if (isViewAttached()) {
            getView().showError(e, pullToRefresh);
        }
        unsubscribe();
    }

    protected void onNext(M data) {
        if (isViewAttached()) {
            getView().setData(data);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // A retained presenter keeps its load running across a configuration change, so the result
        // can reach the reattached view.
        if (!retainInstance) {
            unsubscribe();
        }
    }
}
