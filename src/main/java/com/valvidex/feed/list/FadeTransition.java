/*
 * A fade-only transition set lasting 320 ms by default, or the given time.
 */
package com.valvidex.feed.list;

import android.transition.Fade;
import android.transition.TransitionSet;

public class FadeTransition extends TransitionSet {

    int duration = 320;

    public FadeTransition() {
        init();
    }

    /**
     * duration must be assigned before init, because init reads it.
     */
    public FadeTransition(int time) {
        duration = time;
        init();
    }

    private void init() {
        setDuration(duration);
        addTransition(new Fade());
    }
}
