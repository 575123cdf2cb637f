// Stand-in for Answers (com.crashlytics.android.answers): keeps the last logged events in memory and logs them; the real service is not served here.
package com.crashlytics.android.answers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Answers {

    private static final String TAG = "Answers";
    private static final int KEEP = 50;
    private static final Answers INSTANCE = new Answers();

    /** The last logged events, oldest first. */
    public static final List<AnswersEvent> events = new ArrayList<>();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) { log(event); }

    public void logContentView(ContentViewEvent event) { log(event); }

    public void logShare(ShareEvent event) { log(event); }

    public void logLogin(LoginEvent event) { log(event); }

    public void logSignUp(SignUpEvent event) { log(event); }

    private static void log(AnswersEvent event) {
        synchronized (events) {
            if (events.size() == KEEP) events.remove(0);
            events.add(event);
        }
        Log.i(TAG, event.toString());
    }
}
