/*
 * View contract that the presenter drives. It receives screenshots or a screenshot error and shows
 * them. It rebuilds the feature and change lists by clearing first and then adding one row at a
 * time. It also exposes the component used to inject the presenter.
 */
package com.valvidex.feed.rom;

import com.valvidex.feed.details.BaseDetailsView;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Screenshot;

import java.util.List;

interface RomView<M> extends BaseDetailsView<M>
{
    RomComponent getRomComponent();
    void setScreenshotData(List<Screenshot> data);
    void showScreenshots();
    void showScreenshotsError(Throwable e);
    void clearFeatureCont();
    void addFeature(Feature feature);
    void clearChangesCont();
    void addChanges(String change);
}
