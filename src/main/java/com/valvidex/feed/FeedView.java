package com.valvidex.feed;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.valvidex.feed.community.CommunityFragment;

/**
 * What the feed and details fragments ask of the activity that hosts them.
 */
public interface FeedView {
    void setSupportActionBar(Toolbar toolbar);

    ActionBar getSupportActionBar();

    void setActionBarToggle(Toolbar toolbar);

    int getStatusBarHeight();

    void launchDetails(ImageView sharedImage);

    void addCommunityFragment();

    void removeCommunityFragment();

    CommunityFragment getCommunityFragment();
}
