/*
 * Supplies the rom screen's click listener, which it receives at construction, and builds a new
 * ScreenshotsAdapter around whatever listener is provided.
 */
package com.valvidex.feed.rom;

import android.view.View;

import dagger.Module;
import dagger.Provides;

@Module
class RomModule
{
    private View.OnClickListener onClickListener;

    RomModule(View.OnClickListener onClickListener)
    { this.onClickListener = onClickListener; }

    @Provides
    View.OnClickListener providesOnClickListener()
    { return onClickListener; }

    @Provides
    ScreenshotsAdapter providesScreenshotsAdapter(View.OnClickListener listener)
    { return new ScreenshotsAdapter(listener); }
}
