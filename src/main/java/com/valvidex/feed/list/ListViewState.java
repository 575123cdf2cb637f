/*
 * Retained view state for the list screen that caches one ListData per tab in a SparseArray keyed
 * by tab position, plus the selected tab. apply restores the current tab's data through Mosby's
 * retaining LCE state, then its page and scroll position, then the tab selection on the view. The
 * presenter writes through setData, clearData, addMore and updateItem, and reads back with
 * getListData, which returns an empty ListData for any tab never cached.
 */
package com.valvidex.feed.list;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.hannesdorfmann.mosby.mvp.viewstate.lce.data.RetainingLceViewState;
import com.valvidex.feed.events.ListItemEvent;
import com.valvidex.feed.model.ListItem;

import kotlin.Pair;

import trikita.log.Log;

import static com.valvidex.feed.list.ListFragment.BOTTOM_COMMUNITY;
import static com.valvidex.feed.list.ListFragment.BOTTOM_FEED;

class ListViewState extends RetainingLceViewState<ListData, ListView> {

    private int bottomNavPosition = BOTTOM_FEED;
    private SparseArray<ListData> listData;

    ListViewState() {
        // Initial capacity matches the three tab positions.
        this.listData = new SparseArray<>(3);
    }

    @Override
    public void apply(ListView view, boolean pullToRefresh) {
        // loadedData is replaced with the current tab's entry before super.apply, so the base
        // class shows this tab's list rather than whichever list was last loaded.
        loadedData = getListData();
        int page = loadedData.getPage();
        Pair<Integer, Integer> scrollPoint = loadedData.getScrollPos();
        super.apply(view, pullToRefresh);
        // The community tab has no list page or scroll position to restore.
        if (bottomNavPosition != BOTTOM_COMMUNITY && loadedData != null) {
            // getPage maps zero or a negative page to 1, e.g. 0 becomes 1 while 4 stays 4.
            view.setPage(getPage(page));
            view.scrollTo(scrollPoint);
        }
        view.setBottomNavPosition(bottomNavPosition);
        view.switchPosition(bottomNavPosition);
        view.switchMenu(bottomNavPosition);
    }

    void setBottomNavPosition(int bottomNavPosition) {
        this.bottomNavPosition = bottomNavPosition;
    }

    void setData(ListData data) {
        Log.d("total [%s] bottomNavPosition [%s]", data.size(), data.getPosition());
        this.listData.put(data.getPosition(), data);
    }

    void clearData(int position) {
        this.listData.put(position, new ListData(position));
    }

    void addMore(ListData listData) {
        // Appends to the cached entry of the incoming data's tab; if that tab has nothing cached,
        // the data goes into a new empty ListData that is not stored.
        getListData(listData.getPosition()).add(listData);
    }

    void setScrollPos(int x, int y) {
        getListData().setScrollPos(new Pair<>(x, y));
    }

    private int getPage(int page) {
        return page > 0 ? page : 1;
    }

    int getBottomNavPosition() {
        return bottomNavPosition;
    }

    // type 0 updates the thanked flag, type 1 the favorited flag
    void updateItem(long id, int type, boolean toggle) {
        for (int i = 0; i < listData.size(); i++) {
            // Every tab's list is scanned, so an item cached under several tabs is updated in
            // each; break ends the scan of one tab at its first match.
            for (ListItem item : listData.valueAt(i).getList()) {
                if (item.getId() == id) {
                    if (type == 0) {
                        Log.d("old thanked %s", item.isThanked());
                        item.setThanked(toggle);
                    } else if (type == 1) {
                        item.setFavorited(toggle);
                    }
                    break;
                }
            }
        }
    }

    ListData getListData() {
        return getListData(getBottomNavPosition());
    }

    ListData getListData(int position) {
        ListData def = new ListData(position);
        return this.listData.get(position) != null ? this.listData.get(position) : def;
    }

    void updateItem(ListItemEvent event) {
        LongSparseArray<ListItem> result = event.getList();
        for (int i = 0; i < result.size(); i++) {
            long id = result.keyAt(i);
            boolean star = event.isFavorited(id);
            boolean thumb = event.isThanked(id);
            // Both flags are set from the event for every id it holds.
            updateItem(id, 1, star);
            updateItem(id, 0, thumb);
        }
    }
}
