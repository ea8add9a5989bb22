// Stands in for the RTC SDK's record poll: reports a timestamp to the engine's listener and repeats on its handler.
package com.netease.nrtc.rec;

import android.os.SystemClock;

final class PollTask implements Runnable {
    static final long INTERVAL_MS = 100;

    private final RecEngine engine;

    PollTask(RecEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        if (engine.listener != null) {
            engine.listener.onTimestamp(SystemClock.elapsedRealtime());
        }
        engine.handler.postDelayed(this, INTERVAL_MS);
    }
}
