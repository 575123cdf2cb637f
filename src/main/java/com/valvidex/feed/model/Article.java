/*
 * Detail item with type code 0 that holds body content and a nested author, of which only the
 * author's name is exposed.
 */
package com.valvidex.feed.model;

public class Article extends BaseDetail {

    private Author author;

    private String content;

    private class Author {
        int id;
        String first_name;
        String last_name;
        String name;
        String url;
        String description;
        String nickname;
        String slug;
    }

    public Article() {
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        // When no author was parsed, this returns the four-letter text "null" rather than a null
        // reference, so callers always receive a printable string.
        if (author != null) return author.name;
        return "null";
    }

    @Override
    public int getType() {
        return 0;
    }
}
