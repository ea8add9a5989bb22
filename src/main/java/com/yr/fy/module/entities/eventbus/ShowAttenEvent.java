/*
 * Event payload pairing a user id with a follow-status flag. Both are supplied at construction,
 * since no no-argument constructor exists, and both can be changed later through setters.
 */
package com.yr.fy.module.entities.eventbus;

public class ShowAttenEvent {
    private boolean  atten_status;
    private long user_id;

    public ShowAttenEvent(boolean atten_status, long user_id) {
        this.atten_status = atten_status;
        this.user_id = user_id;
    }

    public boolean isAtten_status() {
        return atten_status;
    }

    public void setAtten_status(boolean atten_status) {
        this.atten_status = atten_status;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
