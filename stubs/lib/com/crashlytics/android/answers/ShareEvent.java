// Stand-in for Answers (com.crashlytics.android.answers.ShareEvent): a predefined event about one piece of content.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent<ShareEvent> {

    public ShareEvent() {
        super("share");
    }

    public ShareEvent putMethod(String method) { return put("method", method); }

    public ShareEvent putContentId(String contentId) { return put("contentId", contentId); }

    public ShareEvent putContentName(String contentName) { return put("contentName", contentName); }

    public ShareEvent putContentType(String contentType) { return put("contentType", contentType); }
}
