/*
 * Arguments for posting a comment's content. The class has only setters, and any of the four
 * fields left unset keeps its default, 0 or null.
 */
package com.yr.fy.module.entities;

public class AddCommentRequestBean {
    private int type;
    private long id;
    private String content;
    private long commentID;

    public void setType(int type) {
        this.type = type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentID(long commentID) {
        this.commentID = commentID;
    }
}
