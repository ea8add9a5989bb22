// Plain stand-in for the RTC SDK's audio effects (echo cancel, gain control, noise suppression) on a record session.
package com.netease.nrtc.voice.effect;

public final class AudioEffects {
    public AudioEffects(int audioSessionId) {
    }

    public void enable(boolean aec, boolean agc, boolean ns) {
    }

    public void release() {
    }
}
