/*
 * Dagger component for the app details screen, in UserScope. It builds on MainComponent and
 * AppModule to supply the presenter and screenshots adapter.
 */
package com.valvidex.feed.app;

import com.valvidex.feed.dagger.MainComponent;
import com.valvidex.feed.list.UserScope;
import com.valvidex.feed.rom.ScreenshotsAdapter;

import dagger.Component;

@UserScope
@Component(dependencies = MainComponent.class, modules = AppModule.class)
interface AppComponent {

    AppPresenter presenter();

    void inject(AppPresenter presenter);

    ScreenshotsAdapter adapter();

}
