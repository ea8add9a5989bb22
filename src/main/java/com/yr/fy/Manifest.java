/*
 * Declares the app's custom permission name as a string constant.
 */
package com.yr.fy;

public final class Manifest {
    public final static class permission {
        public static final String RECEIVE_MSG = "com.yr.fy.permission.RECEIVE_MSG";
    }
}
