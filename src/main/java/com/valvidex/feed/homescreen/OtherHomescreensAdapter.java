/*
 * Grid adapter for related homescreens, reusing ImageGridAdapter with the click listener the
 * module supplies.
 */
package com.valvidex.feed.homescreen;

import android.view.View;

import com.valvidex.feed.adapters.ImageGridAdapter;
import com.valvidex.feed.model.Homescreen;

public class OtherHomescreensAdapter extends ImageGridAdapter<Homescreen> {

    OtherHomescreensAdapter(View.OnClickListener onItemClickListener) {
        super(onItemClickListener);
    }
}
