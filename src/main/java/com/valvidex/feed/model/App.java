/*
 * Detail item with type code 9 that adds a latest version string, read from the JSON key
 * latest_version, plus feature links and a list of change strings.
 */
package com.valvidex.feed.model;

import com.google.gson.annotations.SerializedName;

public class App extends BaseDetail {

    @SerializedName(value = "latest_version")
    private String latestVersion;
    /**
     * When a key is missing from the JSON, Gson leaves these arrays null.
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
        return 9;
    }
}
