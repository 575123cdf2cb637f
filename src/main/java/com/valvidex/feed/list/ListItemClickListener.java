/*
 * Row interactions that ListFragment handles: item, header, filter and vote taps, with vote
 * methods returning whether the toggle was applied, plus a context and the menu helper.
 */
package com.valvidex.feed.list;

import android.content.Context;
import android.widget.ImageView;

import com.valvidex.feed.helpers.FeedMenuHelper;

interface ListItemClickListener {

    void listClick(ImageView view);
    void headerClick();
    boolean thumbsUpClick(ListAdapter.ViewHolder holder, boolean checked);
    boolean starClick(ListAdapter.ViewHolder holder, boolean checked);
    void typeFilterClick(int type);
    void typeFilterLongPress(int type);
    Context listenerContext();
    FeedMenuHelper getMenuHelper();
}
