/*
 * A BaseDetail with no extra fields that reports type code 2.
 */
package com.valvidex.feed.model;

public class Wallpaper extends BaseDetail {
    @Override
    public int getType() {
        return 2;
    }
}
