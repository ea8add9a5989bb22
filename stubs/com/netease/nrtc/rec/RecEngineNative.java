// Plain stand-in for the native recording engine: a handle that lives while references to it are held.
package com.netease.nrtc.rec;

final class RecEngineNative {
    private static long nextHandle = 1;

    long nativeRecEngine;
    private int refs;

    boolean acquireRefWithCreate(String outfile) {
        if (outfile == null || outfile.isEmpty()) {
            return false;
        }
        if (refs == 0) {
            nativeRecEngine = nextHandle++;
        }
        refs++;
        return true;
    }

    boolean acquireRef() {
        if (refs == 0) {
            return false;
        }
        refs++;
        return true;
    }

    void releaseRef() {
        if (refs > 0 && --refs == 0) {
            nativeRecEngine = 0;
        }
    }
}
