package com.valvidex.feed;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.valvidex.feed.helpers.SharedPrefsHelper;
import com.valvidex.feed.stubserver.FeedStubServer;

import java.util.concurrent.Callable;

import android.support.v4.content.LocalBroadcastManager;

import butterknife.internal.DebouncingOnClickListener;
import io.realm.Realm;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the backend stand-in where the app's setting points, and gives each test a clean app
 * state: no stored account, an empty object store.
 */
public class Backend extends ExternalResource {
    public FeedStubServer server;

    @Override
    protected void before() throws Throwable {
        // Singletons outlive a test here: the prefs helper holding an earlier app, the local
        // broadcast bus with the earlier screens' receivers, the snackbar queue behind an earlier
        // indefinite snackbar, and ButterKnife's click debounce switched off by a click whose
        // re-enabling post was dropped with the earlier looper.
        ReflectionHelpers.setStaticField(SharedPrefsHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "android.support.design.widget.SnackbarManager"), "sSnackbarManager", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // Only the models in STORED are cleared. A newly stored model must be listed
                // there, or its rows carry into later tests.
                for (Class<? extends io.realm.RealmModel> type : STORED) {
                    r.where(type).findAll().deleteAllFromRealm();
                }
            });
        }
        // The server starts only after the state is cleared.
        server = start();
    }

    /** Starts the stand-in on the configured port, waiting while another run holds it. */
    public static FeedStubServer start() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        for (int attempt = 0; ; attempt++) {
            try {
                return FeedStubServer.start(Uri.parse(url).getPort());
            } catch (java.net.BindException e) {
                // Waits about five minutes: 300 one-second sleeps, then the 301st BindException
                // goes to the test.
                if (attempt == 300) throw e;
                Thread.sleep(1000);
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * A generic array can't be created directly, hence the raw array and the suppression.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends io.realm.RealmModel>[] STORED = new Class[]{
            com.valvidex.feed.model.AlertData.class, com.valvidex.feed.model.NotificationData.class,
            com.valvidex.feed.details.DownloadData.class};

    /** Stores an account the way a sign-in does, so Hub.isLoggedIn() is true. */
    public static void logIn(String userId, String token) {
        SharedPrefsHelper prefs = Hub.getSharedPrefsHelper();
        // These keys must be the ones the app reads for the signed-in account. The username is
        // always alice.
        prefs.setPref("userid", userId);
        prefs.setPref("username", "alice");
        prefs.setPref("access_token", token);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is wall time, not the looper clock, because answers arrive on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs main-thread work already posted, including delivered answers, before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // The short sleep lets the network threads deliver.
            Thread.sleep(20);
        }
    }
}
