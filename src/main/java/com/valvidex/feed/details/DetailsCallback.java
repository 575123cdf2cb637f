/*
 * Callbacks for palette results, full-banner readiness and shared-element remapping, implemented
 * by BaseDetailsFragment.
 */
package com.valvidex.feed.details;

import android.view.View;

import java.util.List;
import java.util.Map;

public interface DetailsCallback {
    void setPalette(PaletteHelper helper);

    void hqBannerReady(String url);

    void mapSharedElements(List<String> names, Map<String, View> sharedElements);
}
