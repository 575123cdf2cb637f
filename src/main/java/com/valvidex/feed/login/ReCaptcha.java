package com.valvidex.feed.login;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.R;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import trikita.log.Log;

/**
 * The image captcha of the registration: the sign-in server hands out a challenge (a token and the
 * address of its picture), the user types what the picture shows, and the token goes with the
 * answer when registering.
 */
public class ReCaptcha {
    @Inject
    Picasso picasso;
    @Inject
    OkHttpClient okHttpClient;

    /**
     * Token of the challenge whose picture is showing; null until one has loaded.
     */
    private String imageToken;
    private Subscription challengeSubscription;

    @Inject
    public ReCaptcha() {
        // LoginFragment also builds one with new, so it fills its own fields from the app graph.
        FeedApplication.getMainComponent().inject(this);
    }

    /**
     * Asks for a new challenge and shows its picture; the previous token stops counting at once.
     */
    public void showImageChallenge(final ImageView imageView) {
        // Cleared first so getImageToken never returns the token of a picture being replaced.
        imageToken = null;
        // Drops a request still in flight so its late answer cannot overwrite the newer challenge.
        if (challengeSubscription != null) {
            challengeSubscription.unsubscribe();
        }

        // resolve("captcha") replaces the last path segment of the base URL unless that URL ends
        // with a slash.
        final HttpUrl captchaUrl = HttpUrl.parse(imageView.getContext().getString(R.string.user_api_base_url))
                .resolve("captcha");

        // execute() blocks, so it runs on the io scheduler and the result returns to the main
        // thread for the ImageView. A failure is only logged and leaves imageToken null.
        challengeSubscription = Single.fromCallable(() -> {
            Request request = new Request.Builder().url(captchaUrl).build();
            // try-with-resources closes the response on success and on the thrown error alike.
            try (Response response = okHttpClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("captcha request failed: " + response.code());
                }
                return new Gson().fromJson(response.body().string(), Challenge.class);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(challenge -> {
                    imageToken = challenge.token;
                    // imageUrl may be relative; it is resolved against the captcha address.
                    picasso.load(captchaUrl.resolve(challenge.imageUrl).toString()).into(imageView);
                }, e -> Log.d("captcha error [%s]", e.toString()));
    }

    public String getImageToken() {
        return imageToken;
    }

    private static class Challenge {
        @SerializedName(value = "token")
        String token;
        @SerializedName(value = "image_url")
        String imageUrl;
    }
}
