/*
 * Supplies the theme screen's click listener and a screenshot adapter that uses it; the listener
 * is fixed when the module is built.
 */
package com.valvidex.feed.theme;

import android.view.View;

import com.valvidex.feed.rom.ScreenshotsAdapter;

import dagger.Module;
import dagger.Provides;

@Module
class ThemeModule {

    private View.OnClickListener onClickListener;

    ThemeModule(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Provides
    View.OnClickListener providesOnClickListener() {
        return onClickListener;
    }

    @Provides
    ScreenshotsAdapter providesScreenshotsAdapter(View.OnClickListener onClickListener) {
        return new ScreenshotsAdapter(onClickListener);
    }

}
