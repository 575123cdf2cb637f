/*
 * View contract that ThemePresenter drives: screenshot display and error callbacks, feature and
 * change containers filled by clear-then-add calls, and the ThemeComponent the presenter injects
 * itself with.
 */
package com.valvidex.feed.theme;

import com.valvidex.feed.details.BaseDetailsView;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Screenshot;

import java.util.List;

interface ThemeView<M> extends BaseDetailsView<M> {
    void showScreenshots();

    void showScreenshotsError(Throwable error);

    void setScreenshotData(List<Screenshot> data);

    void addFeature(Feature feature);

    void addChanges(String change);

    void clearChangesCont();

    void clearFeatureCont();

    ThemeComponent getThemeComponent();
}
