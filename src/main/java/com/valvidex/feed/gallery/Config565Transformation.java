package com.valvidex.feed.gallery;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Turns a loaded image into RGB_565, half the memory of ARGB_8888, for full-screen pages.
 */
public class Config565Transformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        if (source.getConfig() == Bitmap.Config.RGB_565) {
            // Returned unchanged; Picasso requires that the source not be recycled when it is
            // returned.
            return source;
        }
        Bitmap result = source.copy(Bitmap.Config.RGB_565, false);
        // Picasso requires the source to be recycled once a different bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso puts this into its cache key, so it must stay unique to this transformation.
        return "config565";
    }
}
