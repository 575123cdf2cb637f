package com.valvidex.feed.model;

public class Video extends BaseDetail {
    /**
     * Takes the text after "v=" and falls back to the part after "youtu.be/", up to any further
     * query parameter. Returns null when neither marker is present or url is null.
     */
    public String getVideoId() {
        String videoId = null;

        try {
            // Stops before further query parameters, e.g. "&t=5".
            videoId = url.split("v=")[1].split("&")[0];
        } catch (Exception e) {

        }

        if (videoId == null) {
            try {
                videoId = url.split("youtu.be/")[1].split("\\?")[0];
            } catch (Exception e) {

            }
        }

        return videoId;
    }

    @Override
    public int getType() {
        return 10;
    }
}
