/*
 * A Gson-filled theme detail with latest version, features and changes, like Rom but without an
 * Android version, reporting type code 8.
 */
package com.valvidex.feed.model;

import com.google.gson.annotations.SerializedName;

public class Theme extends BaseDetail {
    @SerializedName(value = "latest_version")
    private String latestVersion;

    private Feature[] features;

    private String[] changes;

    public String getLatestVersion() {
        return latestVersion;
    }

    public Feature[] getFeatures() {
        return features;
    }

    public String[] getChanges() {
        return changes;
    }

    @Override
    public int getType() {
        return 8;
    }
}
