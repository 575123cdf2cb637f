// Stand-in for Answers (com.crashlytics.android.answers.AnswersEvent): an event name with its attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent> {

    public final String name;
    /** Predefined and custom attributes, in the order they were put. */
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    AnswersEvent(String name) {
        this.name = name;
    }

    public T putCustomAttribute(String key, String value) { return put(key, value); }

    public T putCustomAttribute(String key, Number value) { return put(key, value); }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        attributes.put(key, value);
        return (T) this;
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
