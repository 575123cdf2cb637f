/*
 * Records the login flag the drawer last set. apply always calls setSkipFade, and it reruns
 * view.init only when Hub's current login state differs from that record.
 */
package com.valvidex.feed.drawer;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.Hub;

/**
 * View state for the drawer.
 */

class DrawerViewState implements ViewState<DrawerView> {
    /**
     * Starts false and is updated by DrawerFragment.initLoginState and logout.
     */
    private boolean loggedIn;

    @Override
    public void apply(DrawerView view, boolean retained) {
        view.setSkipFade();
        if (loggedIn != Hub.isLoggedIn()) {
            view.init();
        }
    }

    void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
