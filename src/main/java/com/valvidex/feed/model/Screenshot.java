/*
 * A BaseDetail that adds no fields and reports type code 6.
 */
package com.valvidex.feed.model;

public class Screenshot extends BaseDetail {
    @Override
    public int getType() {
        return 6;
    }
}
