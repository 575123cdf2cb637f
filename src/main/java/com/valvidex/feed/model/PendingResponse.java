/*
 * Gson fills success and uuid; both stay null when the answer leaves them out, and in this class
 * only toString reads them.
 */
package com.valvidex.feed.model;

import com.google.gson.annotations.SerializedName;

/**
 * What pending/create and pending/vote answer.
 */
public class PendingResponse {
    @SerializedName(value = "success")
    private Boolean success = null;

    @SerializedName(value = "uuid")
    private String uuid = null;

    @Override
    public String toString() {
        return "class PendingResponse {\n    success: " + success + "\n    uuid: " + uuid + "\n}";
    }
}
