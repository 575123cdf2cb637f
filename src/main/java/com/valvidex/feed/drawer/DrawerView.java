/*
 * Callbacks that DrawerPresenter and DrawerViewState invoke on the drawer: showing user data,
 * updating the avatar, refreshing the login state, and the menu actions DrawerFragment implements.
 */
package com.valvidex.feed.drawer;

import android.graphics.Bitmap;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * View for the drawer.
 */

interface DrawerView extends MvpView {
    void init();

    void setupUser(String username, String email, Bitmap avatar);

    void settingsClick();

    void loginClick();

    void aboutClick();

    void downloadHistoryClick();

    void logout();

    void initLoginState();

    void setSkipFade();

    void setAvatar(Bitmap avatar);
}
