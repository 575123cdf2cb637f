/*
 * Compares an old and a new list of ListItem for DiffUtil, which asks for both sizes and then
 * compares positions in pairs. Two items are the same entry when their ids match. They are
 * unchanged when the title, timestamp, thumbnail URL, thank and favorite flags, thank count text,
 * live flag and tag names all match. Both lists are held by reference rather than copied, so they
 * must not change while the diff runs.
 */
package com.valvidex.feed.list;

import android.support.v7.util.DiffUtil;
import android.text.TextUtils;

import com.valvidex.feed.model.ListItem;

import java.util.List;

public class ListDiffCallback extends DiffUtil.Callback {
    private final List<ListItem> mOldListList;
    private final List<ListItem> mNewListList;

    public ListDiffCallback(List<ListItem> oldListList, List<ListItem> newListList) {
        mOldListList = oldListList;
        mNewListList = newListList;
    }

    @Override
    public int getOldListSize() {
        return mOldListList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewListList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Matching ids mark the same entry even when other fields differ; areContentsTheSame then
        // decides whether the row must be redrawn.
        return mOldListList.get(oldItemPosition).getId() == (mNewListList.get(newItemPosition).getId());
    }

    /**
     * The contents match when every field the row shows is unchanged.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ListItem oldItem = mOldListList.get(oldItemPosition);
        ListItem newItem = mNewListList.get(newItemPosition);
        // TextUtils.equals treats two nulls as equal for the title and the thumbnail URL, but
        // getThankCountString and getTagNames are called on the old item, so those two must be
        // non-null.
        return TextUtils.equals(oldItem.getTitle(), newItem.getTitle())
                && oldItem.getTimestamp() == newItem.getTimestamp()
                && TextUtils.equals(oldItem.getThumbnailImageUrl(), newItem.getThumbnailImageUrl())
                && oldItem.isThanked() == newItem.isThanked()
                && oldItem.isFavorited() == newItem.isFavorited()
                && oldItem.getThankCountString().equals(newItem.getThankCountString())
                && oldItem.isLive() == newItem.isLive()
                && oldItem.getTagNames().equals(newItem.getTagNames());
    }

    /**
     * Returns the base result, so DiffUtil gets no partial-update payload for a changed item.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Implement method if you're going to use ItemAnimator
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
