package com.valvidex.feed.rom;

import com.valvidex.feed.details.BaseDetailsViewState;
import com.valvidex.feed.model.BaseDetail;
import com.valvidex.feed.model.Screenshot;

import java.util.List;

/**
 * Rom fragment's view state: the base item and colours, plus the screenshots, restored on
 * orientation change and when the view is recreated.
 */
public class RomViewState<M extends BaseDetail, V extends RomView<M>> extends BaseDetailsViewState<M, V> {

    /**
     * Screenshots kept across rotation and recreation; may be null until loaded.
     */
    private List<Screenshot> screenshots;

    /**
     * Keeps the list reference as given; later changes to that list show up on restore.
     */
    public void setScreenshots(List<Screenshot> screenshots) {
        this.screenshots = screenshots;
    }

    public List<Screenshot> getScreenshots() {
        return screenshots;
    }

    /**
     * Screenshots are reapplied and shown after the base state, even when the list is null.
     */
    @Override public void apply(V view, boolean retained) {
        // The base state goes first so the item and colours are in place before the screenshots.
        super.apply(view, retained);
        view.setScreenshotData(screenshots);
        view.showScreenshots();
    }
}
