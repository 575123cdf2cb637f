/*
 * Supplies the click listener the module was built with. Each time an adapter is requested, it
 * builds a new ScreenshotsAdapter around that listener, so grid taps go to it.
 */
package com.valvidex.feed.app;

import android.view.View;

import com.valvidex.feed.rom.ScreenshotsAdapter;

import dagger.Module;
import dagger.Provides;

@Module
class AppModule {

    private View.OnClickListener onClickListener;

    AppModule(View.OnClickListener listener) {
        onClickListener = listener;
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
