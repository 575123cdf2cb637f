/*
 * Provides the click listener given at construction, and a new ScreenshotsAdapter wrapping
 * whatever listener the graph supplies; in DaggerIconPackComponent that is the same listener.
 */
package com.valvidex.feed.icon_pack;

import android.view.View;

import com.valvidex.feed.rom.ScreenshotsAdapter;

import dagger.Module;
import dagger.Provides;

@Module
class IconPackModule {

    private View.OnClickListener mOnClickListener;

    IconPackModule(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Provides
    View.OnClickListener providesOnClickListener() {
        return mOnClickListener;
    }

    @Provides
    ScreenshotsAdapter providesScreenshotsAdapter(View.OnClickListener listener) {
        return new ScreenshotsAdapter(listener);
    }
}
