/*
 * Contract for obtaining rom presenters and screenshot adapters, and for injecting a presenter
 * that already exists.
 */
package com.valvidex.feed.rom;

import com.valvidex.feed.list.UserScope;

@UserScope
interface RomComponent {

    void inject(RomPresenter details);

    RomPresenter presenter();

    ScreenshotsAdapter adapter();
}
