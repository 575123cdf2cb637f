package com.valvidex.feed.model;

public class Video extends BaseDetail {
    /**
     * Takes the text after "v=" and falls back to the part after "youtu.be/". Returns null when
     * neither marker is present or url is null.
     */
    public String getVideoId() {
        String videoId = null;

        try {
            // Keeps everything after "v=", so further query parameters, e.g. "&t=5", stay attached
            // to the id.
            videoId = url.split("v=")[1];
        } catch (Exception e) {

        }

        if (videoId == null) {
            try {
                videoId = url.split("youtu.be/")[1];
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
