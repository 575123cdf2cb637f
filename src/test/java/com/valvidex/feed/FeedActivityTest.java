package com.valvidex.feed;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {
    @Rule
    public Backend backend = new Backend();

    public static RecyclerView list(FeedActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    /** The titles of the rows the list shows, in order. */
    public static List<String> shownTitles(FeedActivity activity) {
        RecyclerView list = list(activity);
        // A 1080 by 20000 pixel exact measure and layout lets the RecyclerView create rows far
        // past a normal screen height; only rows that exist as children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            // Children without an R.id.title view are skipped rather than failing the lookup.
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    public static FeedActivity startFeed() throws Exception {
        ActivityController<FeedActivity> controller = Robolectric.buildActivity(FeedActivity.class).setup();
        FeedActivity activity = controller.get();
        // The adapter and its items arrive after a network answer on another thread, so the looper
        // is pumped until both exist; ten matches the length of the first page the test below
        // expects.
        Backend.waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() >= 10);
        return activity;
    }

    @Test
    public void opensOnTheFeedsFirstPage() throws Exception {
        FeedActivity activity = startFeed();
        // page 1 of stubs/server/data.json, newest first
        assertEquals(Arrays.asList("Feed reader 1.0 is out", "Quick notes", "Battery tips thread",
                "Dunes", "Minimal blue setup", "Pebble ROM", "Swift kernel", "Setup walkthrough",
                "Aurora", "Lines icons"), shownTitles(activity));
    }
}
