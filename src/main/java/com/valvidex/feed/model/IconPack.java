/*
 * Detail item with type code 7 that carries the same latest_version, features and changes fields
 * as App.
 */
package com.valvidex.feed.model;

import com.google.gson.annotations.SerializedName;

public class IconPack extends BaseDetail {

    @SerializedName(value = "latest_version")
    private String latestVersion;
    /**
     * When their keys are absent from the JSON, Gson leaves these arrays null, so check them
     * before iterating.
     */
    private Feature[] features;
    private String[] changes;

    public String getLatestVersion() {
        return this.latestVersion;
    }

    public Feature[] getFeatures() {
        return this.features;
    }

    public String[] getChanges() {
        return this.changes;
    }

    @Override
    public int getType() {
        return 7;
    }
}
