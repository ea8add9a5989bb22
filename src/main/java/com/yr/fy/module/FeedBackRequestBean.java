/*
 * Feedback request arguments; content holds the text and is set once at construction.
 */
package com.yr.fy.module;

public class FeedBackRequestBean {
    private String content;

    public FeedBackRequestBean(String content) {
        this.content = content;
    }
}
