/*
 * Carries one logged-out flag as an event payload; the no-argument constructor leaves it false.
 */
package com.yr.fy.module.entities.eventbus;

public class LogOutEvent {
    private boolean isLogOut;

    public LogOutEvent() {
    }

    public LogOutEvent(boolean isLogOut) {
        this.isLogOut = isLogOut;
    }

    public boolean isLogOut() {
        return isLogOut;
    }

    public void setLogOut(boolean logOut) {
        isLogOut = logOut;
    }
}
