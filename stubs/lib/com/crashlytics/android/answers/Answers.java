// Stand-in for Answers (com.crashlytics.android.answers): logs the events it is given; the real service is not served here.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) { log(event); }

    public void logContentView(ContentViewEvent event) { log(event); }

    public void logShare(ShareEvent event) { log(event); }

    public void logLogin(LoginEvent event) { log(event); }

    public void logSignUp(SignUpEvent event) { log(event); }

    private static void log(AnswersEvent event) {
        Log.i(TAG, event.toString());
    }
}
