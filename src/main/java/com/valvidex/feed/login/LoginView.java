package com.valvidex.feed.login;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Contract between the login pages and their presenter. Pages are named by their layout ids,
 * except showPage, which takes the index getPage returns.
 */
interface LoginView extends MvpView {

    void showPage(int page);

    void resetFields(int pageID);

    boolean onBackPressed();

    void closeKeyboard();

    /**
     * Turns a page's layout id into the index showPage expects; LoginViewState relies on this
     * pairing.
     */
    int getPage(int page);

    void setErrorType(int page, String errorType);

    void submitted(int page);

    void resetSubmitButton(int page);

    void disableInputs(int page);

    String getLogin();

    String getPassword();

    int getCurrentPage();

    void setUsername(String username);

    void resetCaptcha();

    String getRegisterUsername();

    String getRegisterPassword();

    String getRegisterEmail();

    /**
     * Called before showPage when restoring, so that page appears without the background fade.
     */
    void setSkipFade();

    void finishActivity();

    LoginComponent getLoginComponent();
}
