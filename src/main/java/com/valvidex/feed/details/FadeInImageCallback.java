/*
 * Two no-argument void callbacks that implementers supply.
 */
package com.valvidex.feed.details;

public interface FadeInImageCallback {
    void colorFromBanner();
    void hqBannerCheck();
}
