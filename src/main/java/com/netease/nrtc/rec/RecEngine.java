/*
 * Manages a native recording engine shared by a video sink and an audio sink. start creates the
 * engine for an output file, gives each sink a reference, and posts a poll task to the main
 * thread. stop gives the references back and cancels the task. All three public methods lock on
 * the instance, so start and stop cannot interleave.
 */
package com.netease.nrtc.rec;

import android.os.Handler;
import android.os.Looper;

import com.netease.nrtc.trace.OrcTrace;

import java.util.ArrayList;
import java.util.List;

public final class RecEngine {
    public interface RecCallback {
        public void onTimestamp(long timestamp);
    }

    private boolean started = false;

    /**
     * Holds the video sink, then the audio sink; either may be null, and start and stop skip null
     * entries.
     */
    private List<RecSink> sinks;
    private RecEngineNative nativeEngine;
    RecCallback listener;
    /**
     * Bound to the main looper, so the poll task runs on the UI thread whichever thread calls
     * start.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pollTask = new PollTask(this);

    public RecEngine(RecCallback listener, RecSink video, RecSink audio) {
        this.listener = listener;
        this.nativeEngine = new RecEngineNative();
        this.sinks = new ArrayList<>();
        this.sinks.add(video);
        this.sinks.add(audio);
    }

    public final synchronized void stop() {
        if (!started) {
            return;
        }

        OrcTrace.info("RecEngine", "shutdown");
        for (RecSink sink : this.sinks) {
            if (sink != null) {
                sink.setEngine(0L);
                nativeEngine.releaseRef();
            }
        }

        // Drops the reference that acquireRefWithCreate took in start, after the per-sink ones
        // above.
        this.nativeEngine.releaseRef();
        this.handler.removeCallbacks(this.pollTask);
        this.started = false;
    }

    public final synchronized boolean start(String outfile) {
        OrcTrace.info("RecEngine", "start");
        if (started) {
            return false;
        }

        boolean success = false;
        if (this.nativeEngine.acquireRefWithCreate(outfile)) {
            for (RecSink sink : this.sinks) {
                // Each sink takes its own reference before it gets the native handle; if the
                // acquire fails, that sink gets no engine.
                if (sink != null && this.nativeEngine.acquireRef()) {
                    sink.setEngine(this.nativeEngine.nativeRecEngine);
                }
            }

            this.handler.post(this.pollTask);
            success = true;
            started = true;
        }

        return success;
    }

    public final synchronized boolean isStarted() {
        return this.started;
    }
}
