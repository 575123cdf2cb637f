/*
 * A Gson-filled ROM detail that adds latest version, features, changes and Android version to the
 * BaseDetail fields, and reports type code 4.
 */
package com.valvidex.feed.model;

import com.google.gson.annotations.SerializedName;

public class Rom extends BaseDetail {
    @SerializedName(value = "latest_version")
    private String latestVersion;

    /**
     * With no annotation here, Gson matches the JSON key features by the field name.
     */
    private Feature[] features;

    private String[] changes;

    @SerializedName(value = "android_version")
    private String androidVersion;

    public String getLatestVersion() {
        return latestVersion;
    }

    public Feature[] getFeatures() {
        return features;
    }

    public String[] getChanges() {
        return changes;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    @Override
    public int getType() {
        return 4;
    }
}
