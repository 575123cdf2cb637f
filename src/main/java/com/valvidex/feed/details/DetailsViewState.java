/*
 * Keeps a backstack of Detail entries and an optional palette, and reapplies them to a
 * DetailsView. addDataToBackstack appends entries and popLastDetail removes from the end. apply
 * sets the toolbar color when a palette was given, then shows the newest entry, so it needs at
 * least one entry.
 */
package com.valvidex.feed.details;

import com.hannesdorfmann.mosby.mvp.viewstate.ViewState;

import java.util.ArrayList;
import java.util.List;

class DetailsViewState implements ViewState<DetailsView>{

    private List<Detail> details;
    private PaletteHelper paletteHelper;

    public DetailsViewState(){
        details = new ArrayList<>();
    }

    @Override
    public void apply(DetailsView view, boolean retained) {
        if(paletteHelper != null){
            view.setToolbarBackground(paletteHelper.getToolbarColor());
        }
        view.setData(getLastDetail(), false, false);
    }

    public void addDataToBackstack(Detail detail){
        details.add(detail);
    }

    private void removeLastDetail(){
        Detail detail = getLastDetail();
        // remove(Object) drops the first equal entry, so for [A, B, A] the list becomes [B, A].
        details.remove(detail);
    }

    Detail getLastDetail(){
        return details.get(details.size() - 1);
    }

    int getCount(){
        return details.size();
    }

    /**
     * Needs at least two entries, because with one the removal empties the list and the following
     * read throws. For [A, B] it returns A and leaves [A].
     */
    Detail popLastDetail(){
        removeLastDetail();
        return getLastDetail();
    }

    public void setPaletteHelper(PaletteHelper paletteHelper){
        this.paletteHelper = paletteHelper;
    }
}
