/*
 * Fetches the user's pending suggestions and the leaderboard when a view attaches, and passes each
 * outcome to the CommunityView. Both requests take the same path: they run on an io thread, wait
 * 190 ms, then deliver on the main thread. An empty list calls the empty-error setter and then the
 * generic error setter. A failure is printed, then passed to the network-error setter, followed by
 * the generic error setter. Any other result is handed to the view as data.
 */
package com.valvidex.feed.community

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.valvidex.feed.FeedApplication
import com.valvidex.feed.retrofit.UserNoticeApi
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CommunityPresenter : MvpBasePresenter<CommunityView>() {

    private lateinit var userNoticeApi: UserNoticeApi

    /**
     * Injection must come before either fetch, since userNoticeApi is lateinit and reading it
     * earlier throws.
     */
    override fun attachView(view: CommunityView?) {
        super.attachView(view)
        injectDependencies()
        getSuggestions()
        // A detached or null view passes a null device tag to the leaderboard request.
        getRankings(view?.deviceTag)
    }

    fun getSuggestions() {
        userNoticeApi.getPendingNoticeCheck(false)
                .subscribeOn(Schedulers.io())
                .delay(190, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isEmpty()) {
                        view?.setSuggestionsEmptyError()
                        view?.setSuggestionsError()
                    } else {
                        view?.setSuggestions(it)
                    }
                }) {
                    it.printStackTrace()
                    view?.setSuggestionsNetworkError(it)
                    view?.setSuggestionsError()
                }
    }

    fun injectDependencies() {
        userNoticeApi = FeedApplication.getMainComponent().userNoticeApi()
    }

    fun getRankings(deviceTag: String?) {
        userNoticeApi.getLeaderboard(deviceTag)
                .subscribeOn(Schedulers.io())
                .delay(190, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isEmpty()) {
                        view?.setRankingsEmptyError()
                        view?.setRankingsError()
                    } else {
                        view?.setRankings(it)
                    }
                }) {
                    it.printStackTrace()
                    view?.setRankingsNetworkError(it)
                    view?.setRankingsError()
                }
    }
}
