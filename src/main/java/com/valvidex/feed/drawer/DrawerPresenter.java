package com.valvidex.feed.drawer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.valvidex.feed.FeedApplication;
import com.valvidex.feed.Hub;
import com.valvidex.feed.helpers.SharedPrefsHelper;
import com.valvidex.feed.login.OAuth2Helper;
import com.valvidex.feed.utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import trikita.log.Log;

/**
 * Presenter for the drawer.
 */

public class DrawerPresenter extends MvpBasePresenter<DrawerView> {

    /**
     * Counts avatar download attempts, which allows up to three downloads for each presenter.
     */
    private int avatarCount = 0;

    DrawerPresenter() {
    }

    void init() {
        if (!isViewAttached()) {
            return;
        }

        SharedPrefsHelper prefsHelper = Hub.getSharedPrefsHelper();
        String username = prefsHelper.getPref("username");
        String email = prefsHelper.getPref("email");

        // The avatar file is read after the delay, on the main thread, so a download it starts
        // reports back after setupUser. The filter drops the result unless both prefs exist.
        Observable.just(0)
                .subscribeOn(Schedulers.newThread())
                .delay(190L, TimeUnit.MILLISECONDS) // Delay initially to let the ViewState get applied
                .observeOn(AndroidSchedulers.mainThread())
                .map(ignored -> fetchAvatarFromCache())
                .filter(avatar -> username != null && email != null)
                .subscribe(avatar -> {
                    getView().setupUser(username, email, avatar);
                }, Throwable::printStackTrace);

    }

    void logout() {
        OAuth2Helper oAuth2Helper = new OAuth2Helper(null);
        Hub.getSharedPrefsHelper().updatePrefs(oAuth2Helper);
        Hub.getSharedPrefsHelper().updateTokenPrefs(oAuth2Helper);
        Hub.getSharedPrefsHelper().setPref("is_staff", Boolean.valueOf(false));

        getView().logout();
        getView().initLoginState();
    }

    private Bitmap fetchAvatarFromCache() {
        // The cache file is named after the stored user id, for example id 42 gives "42.png".
        String avatarFilename = Hub.getSharedPrefsHelper().getPref("userid") + ".png";

        // The file's stream is closed once decoded.
        try (InputStream stream = new BufferedInputStream(new FileInputStream(new File(FeedApplication.getContext().getCacheDir(), avatarFilename)))) {
            return BitmapFactory.decodeStream(stream);
        } catch (FileNotFoundException e) {
            // Retry downloading the avatar a limited number of times
            if (avatarCount <= 2) {
                Utils.saveAvatar(Hub.getSharedPrefsHelper().getPref("avatar_url"), this);
                avatarCount++;
            } else {
                Log.d("Have tried twice to get avatar, giving up..");
            }
        } catch (Exception ignore) {
            // Do nothing
        }
        return null;
    }

    public void fetchedAvatarFromNetwork() {
        if (!isViewAttached()) {
            return;
        }
        getView().setAvatar(fetchAvatarFromCache());
    }
}
