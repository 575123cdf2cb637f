/*
 * Presenter for one forum thread: loadItem requests the thread by the inherited detailId and hands
 * the observable to the base subscribe. The constructor injects itself through the view's
 * ThreadComponent only when a view is attached; DaggerThreadComponent also sets detailsApi after
 * construction.
 */
package com.valvidex.feed.thread;

import com.valvidex.feed.details.BaseDetailsPresenter;
import com.valvidex.feed.model.ForumThread;
import com.valvidex.feed.retrofit.DetailsApi;

import javax.inject.Inject;

public class ThreadPresenter extends BaseDetailsPresenter<ThreadView, ForumThread> {
    @Inject
    DetailsApi detailsApi;

    ThreadPresenter() {
        if (!isViewAttached())
            return;
        getView().getThreadComponent().inject(this);
    }

    @Override
    protected void loadItem(boolean pullToRefresh) {
        subscribe(detailsApi.getThread(detailId), pullToRefresh);
    }
}
