/*
 * Callbacks the kernel presenter uses on its view: access to the component for injection, and
 * clear-then-add pairs for the feature and change lists.
 */
package com.valvidex.feed.kernel;

import com.valvidex.feed.details.BaseDetailsView;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Kernel;

interface KernelView extends BaseDetailsView<Kernel> {

    KernelComponent getKernelComponent();

    void clearFeatureCont();

    void addFeature(Feature feature);

    void clearChangesCont();

    void addChanges(String change);
}
