package com.valvidex.feed.login;

import android.content.Context;

/**
 * Google sign-in. It needs Google Play services' sign-in library (play-services-auth), which this
 * build does not include, so the handler can only say that Google sign-in is not available.
 */
public class GoogleSignInHandler {

    /**
     * The context is not kept.
     */
    public GoogleSignInHandler(Context context) {
    }

    public boolean isAvailable() {
        // Always false, so LoginPresenter.googleClicked() shows server_error on the login page.
        return false;
    }
}
