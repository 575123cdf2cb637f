/*
 * Detail item for a forum thread that adds no fields and reports type code 1.
 */
package com.valvidex.feed.model;

public class ForumThread extends BaseDetail {

    @Override
    public int getType() {
        return 1;
    }
}
