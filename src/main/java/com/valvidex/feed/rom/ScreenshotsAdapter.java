/*
 * Screenshot grid adapter that passes its click listener on to the ImageGridAdapter base.
 */
package com.valvidex.feed.rom;

import android.view.View;

import com.valvidex.feed.adapters.ImageGridAdapter;
import com.valvidex.feed.model.Screenshot;

public class ScreenshotsAdapter extends ImageGridAdapter<Screenshot>
{
    public ScreenshotsAdapter(View.OnClickListener onClickListener)
    {
        super(onClickListener);
    }
}
