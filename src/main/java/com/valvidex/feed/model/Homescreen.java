/*
 * Detail item with type code 3 whose contains array lists Feature links; the array is null if
 * absent.
 */
package com.valvidex.feed.model;

public class Homescreen extends BaseDetail {
    private Feature[] contains;

    public Feature[] getContains() {
        return this.contains;
    }

    @Override
    public int getType() {
        return 3;
    }
}
