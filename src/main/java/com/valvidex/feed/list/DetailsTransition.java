/*
 * A transition set that animates bounds, transform and image matrix changes of shared views
 * together over 320 ms, leaving out the search bar, the home button and the system bar
 * backgrounds.
 */
package com.valvidex.feed.list;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

import com.valvidex.feed.R;

public class DetailsTransition extends TransitionSet {

    public DetailsTransition() {
        // ORDERING_TOGETHER runs the three child transitions at the same time rather than one
        // after another.
        setOrdering(ORDERING_TOGETHER);
        excludeTarget(R.id.search_bar, true);
        excludeTarget(android.R.id.home, true);
        excludeTarget(android.R.id.navigationBarBackground, true);
        excludeTarget(android.R.id.statusBarBackground, true);

        ChangeBounds changeBounds = new ChangeBounds();
        ChangeTransform changeTransform = new ChangeTransform();
        ChangeImageTransform changeImageTransform = new ChangeImageTransform();

        // setDuration is applied to the set after all three children are added.
        addTransition(changeTransform).addTransition(changeBounds).addTransition(changeImageTransform).setDuration(320);
    }
}
