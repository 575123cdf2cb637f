package com.valvidex.feed.login;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

/**
 * Remembers which page is showing, by its layout id, so a rebuilt view opens on the same page.
 */
class LoginViewState implements ViewState<LoginView> {
    /**
     * Layout id of the page, not its index; 0 until setPage is called.
     */
    private int page;

    @Override
    public void apply(LoginView view, boolean retained) {
        // A restored page appears without the background fade.
        view.setSkipFade();
        // showPage takes an index, so the stored layout id goes through getPage first.
        view.showPage(view.getPage(page));
    }

    void setPage(int page) {
        this.page = page;
    }
}
