package com.valvidex.feed.login;

/**
 * Supplies the login presenter; LoginFragment asks for it once per createPresenter().
 */
interface LoginComponent {

    /**
     * Each call builds a new presenter in DaggerLoginComponent.
     */
    LoginPresenter presenter();
}
