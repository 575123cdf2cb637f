// Stand-in for Answers (com.crashlytics.android.answers.SignUpEvent): a predefined event with the method used and its success.
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent<SignUpEvent> {

    public SignUpEvent() {
        super("signUp");
    }

    public SignUpEvent putMethod(String method) { return put("method", method); }

    public SignUpEvent putSuccess(boolean success) { return put("success", success); }
}
