/*
 * Declares the single entry point DrawerFragment.createPresenter uses to obtain its presenter.
 */
package com.valvidex.feed.drawer;

interface DrawerComponent {

    DrawerPresenter presenter();
}
