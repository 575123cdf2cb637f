// Stand-in for Answers (com.crashlytics.android.answers.CustomEvent): a named event with custom attributes.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {

    public CustomEvent(String eventName) {
        super(eventName);
    }
}
