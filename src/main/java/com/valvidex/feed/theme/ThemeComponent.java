/*
 * Exposes the theme screen's presenter and screenshot adapter, and injects existing presenters.
 */
package com.valvidex.feed.theme;

import com.valvidex.feed.list.UserScope;
import com.valvidex.feed.rom.ScreenshotsAdapter;

@UserScope
interface ThemeComponent {

    void inject(ThemePresenter presenter);
    ThemePresenter presenter();

    ScreenshotsAdapter adapter();
}
