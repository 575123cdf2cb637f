/*
 * Callbacks that AppPresenter makes on the app details screen. Screenshots come through
 * setScreenshotData, followed by showScreenshots or showScreenshotsError. Features and changes
 * each arrive as a clear call followed by one add per entry.
 */
package com.valvidex.feed.app;

import com.valvidex.feed.details.BaseDetailsView;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Screenshot;

import java.util.List;

interface AppView<M> extends BaseDetailsView<M> {

    AppComponent getAppComponent();

    void showScreenshots();

    void setScreenshotData(List<Screenshot> screenshots);

    void showScreenshotsError(Throwable e);

    void clearFeatureCont();

    void addFeature(Feature feature);

    void clearChangesCont();

    void addChanges(String change);
}
