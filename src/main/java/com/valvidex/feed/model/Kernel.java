/*
 * Detail item with type code 5 that has the same version, feature and change fields as App and
 * IconPack, plus an Android version string read from android_version.
 */
package com.valvidex.feed.model;

import com.google.gson.annotations.SerializedName;

public class Kernel extends BaseDetail {

    @SerializedName(value = "latest_version")
    private String latestVersion;
    @SerializedName(value = "android_version")
    private String androidVersion;
    /**
     * Gson leaves these null when their keys are missing, so callers must check them before
     * iterating.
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

    public String getAndroidVersion() {
        return this.androidVersion;
    }

    @Override
    public int getType() {
        return 5;
    }
}
