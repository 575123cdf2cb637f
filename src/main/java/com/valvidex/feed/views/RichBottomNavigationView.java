/*
 * Slides the bottom navigation bar below its resting place and back by animating its vertical
 * translation; the view stays laid out and visible throughout.
 */
package com.valvidex.feed.views;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

/**
 * The feed's bottom tabs, which slide out of sight while hidden.
 */
public class RichBottomNavigationView extends BottomNavigationView {

    public RichBottomNavigationView(Context context) {
        super(context);
    }

    public RichBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHidden(boolean hidden) {
        // translationY is set to an absolute target, so repeated calls do not add up; before
        // layout getHeight() is 0 and hiding moves nothing.
        animate().translationY(hidden ? getHeight() : 0).setDuration(200).start();
    }
}
