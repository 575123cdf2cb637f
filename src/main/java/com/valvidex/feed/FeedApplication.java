package com.valvidex.feed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valvidex.feed.dagger.DaggerMainComponent;
import com.valvidex.feed.dagger.MainComponent;
import com.valvidex.feed.dagger.MainModule;
import com.valvidex.feed.helpers.DownloadHelper;
import com.valvidex.feed.helpers.NotificationHelper;
import com.valvidex.feed.utils.Utils;

import io.realm.Realm;

public class FeedApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private static Context context;
    private static MainComponent mainComponent;
    private static int startedActivities;

    public static Context getContext() {
        return context;
    }

    public static MainComponent getMainComponent() {
        return mainComponent;
    }

    /** True while none of the app's activities is started. */
    public static boolean isAppInBackground() {
        return startedActivities == 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: other classes read the context in their static initialisers.
        context = getApplicationContext();
        startedActivities = 0;
        Realm.init(this);

        mainComponent = DaggerMainComponent.builder().mainModule(new MainModule(this)).build();
        mainComponent.inject(this);
        registerActivityLifecycleCallbacks(this);

        NotificationHelper.registerChannels(this);
        NotificationHelper.startJobScheduler(this, 300);
        Utils.handleTopicSubscription();
        try (Realm realm = Realm.getDefaultInstance()) {
            NotificationHelper.clearStoredAndShownNotifications(realm, this);
            DownloadHelper.deleteOldFiles(realm, this, false);
            DownloadHelper.deleteOldFiles(realm, this, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
