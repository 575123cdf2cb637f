/*
 * Adds to the base details view the calls the icon pack presenter makes: component access,
 * screenshot delivery, and clear-then-add steps for the feature and change lists.
 */
package com.valvidex.feed.icon_pack;

import com.valvidex.feed.details.BaseDetailsView;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Screenshot;

import java.util.List;

interface IconPackView<M> extends BaseDetailsView<M> {
    IconPackComponent getIconPackComponent();

    void setScreenshotData(List<Screenshot> data);

    void showScreenshots();

    void showScreenshotsError(Throwable t);

    void clearFeatureCont();

    void addFeature(Feature feature);

    void clearChangesCont();

    void addChanges(String change);
}
