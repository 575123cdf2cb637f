/*
 * Keeps the loaded item and palette so Mosby can reapply them to a recreated view. apply sets both
 * colors from the palette's accent, then shows the item, or shows an error with a null throwable
 * when no item is stored. That error path is how a cleared BaseDetailsFragment gets its error
 * panel back.
 */
package com.valvidex.feed.details;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;
import com.valvidex.feed.model.BaseDetail;

public class BaseDetailsViewState<M extends BaseDetail, V extends BaseDetailsView<M>> implements ViewState<V> {

    private M item;
    private PaletteHelper paletteHelper;

    public void setData(M item) {
        this.item = item;
    }

    @Override public void apply(V view, boolean retained) {
        if (paletteHelper != null) {
            view.setAccentColor(paletteHelper.getAccentColor());
            view.setMutedColor(paletteHelper.getAccentColor());
        }

        if (item == null) {
            view.showError(null, false);
        } else {
            view.setData(item);
            view.showContent();
        }
    }

    void setToolbarThanked(boolean thanked) {
        // Changes the stored item in place, so setData must already have stored a non-null item.
        item.setThanked(thanked);
    }

    void setToolbarStarred(boolean starred) {
        item.setFavorited(starred);
    }

    void setPaletteHelper(PaletteHelper paletteHelper) {
        this.paletteHelper = paletteHelper;
    }
}
