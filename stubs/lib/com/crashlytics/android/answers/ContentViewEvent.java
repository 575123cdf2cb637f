// Stand-in for Answers (com.crashlytics.android.answers.ContentViewEvent): a predefined event about one piece of content.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {

    public ContentViewEvent() {
        super("contentView");
    }

    public ContentViewEvent putContentId(String contentId) { return put("contentId", contentId); }

    public ContentViewEvent putContentName(String contentName) { return put("contentName", contentName); }

    public ContentViewEvent putContentType(String contentType) { return put("contentType", contentType); }
}
