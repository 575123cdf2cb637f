package com.valvidex.feed.events;

import android.util.LongSparseArray;

import com.valvidex.feed.model.ListItem;

import trikita.log.Log;

/**
 * Collects items whose thanked or favorited state changed, keyed by item id; setting the same id
 * again replaces the earlier entry, so only the latest state per id is kept.
 */
public class ListItemEvent {
    private LongSparseArray<ListItem> list;

    public ListItemEvent() {
        list = new LongSparseArray<>();
    }

    /**
     * Get whether a {@link ListItem} is favorited
     * @param id - the id of the {@link ListItem}
     * @return - true if favorited, false if not, or not found
     */
    public boolean isFavorited(long id) {
        ListItem listItem = getItemById(id);
        return listItem != null && listItem.isFavorited();
    }

    /**
     * Get whether a {@link ListItem} is thanked
     * @param id - the id of the {@link ListItem}
     * @return - true if thanked, false if not, or not found
     */
    public boolean isThanked(long id) {
        ListItem listItem = getItemById(id);
        return listItem != null && listItem.isThanked();
    }

    private ListItem getItemById(long id) {
        return list.get(id);
    }

    /**
     * Changes the passed item itself before storing it, so the caller's object reflects the new
     * state too. Returns this so calls can be chained.
     */
    public ListItemEvent setThanked(ListItem item, boolean isThanked) {
        item.setThanked(isThanked);
        list.put(item.getId(), item);
        return this;
    }

    public ListItemEvent setFavorited(ListItem item, boolean isFavorited) {
        item.setFavorited(isFavorited);
        list.put(item.getId(), item);
        return this;
    }

    /**
     * Clear the stored (un)favorited / (un)thanked items
     */
    public void clear() {
        Log.d("Cleared [%s] items in ListItemEvent", list.size());
        list.clear();
    }

    public boolean isEmpty() {
        return list.size() == 0;
    }

    /**
     * Returns the live map, not a copy; changes made through it affect this event.
     */
    public LongSparseArray<ListItem> getList() {
        return list;
    }

    public boolean exists(long id) {
        return getItemById(id) != null;
    }
}
