/*
 * Adds to the related-details view the calls the homescreen presenter makes: clearing and filling
 * the feature list, and reaching the component for injection.
 */
package com.valvidex.feed.homescreen;

import com.valvidex.feed.details.BaseDetailsRelatedView;
import com.valvidex.feed.model.Feature;
import com.valvidex.feed.model.Homescreen;

interface HomescreenView extends BaseDetailsRelatedView<Homescreen> {
    void clearContainsCont();
    void addContain(Feature feature);
    HomescreenComponent getHomescreenComponent();
}
