/*
 * Wraps an Android AudioRecord for 16-bit mono capture at the sample rate from AudioParams. init
 * builds the recorder, and on API 16+ it attaches audio effects. startRecording begins capture,
 * read pulls fixed-size blocks, and stopRecording releases everything. read and stopRecording
 * share one lock, so a read in progress finishes before the recorder is released.
 */
package com.netease.nrtc.voice.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Build;

import com.netease.nrtc.trace.OrcTrace;
import com.netease.nrtc.util.AudioParams;
import com.netease.nrtc.voice.effect.AudioEffects;

import java.util.concurrent.locks.ReentrantLock;

public final class NeRtcAudioRecord {
    private AudioRecord audioRecord = null;
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * True until the first read after construction or after each stop, so the priority raise
     * happens once per recording session.
     */
    private boolean priorityPending = true;

    public boolean recording = false;

    private int frameSize = 0;

    public int sampleRate;
    private Context context;

    public NeRtcAudioRecord(Context context) {
        this.context = context;
    }

    private AudioEffects audioEffects;

    /**
     * Returns the frame size in samples (sampleRate / 200, e.g. 48000 gives 240) on success and -1
     * on failure. A recorder left from an earlier init is released first, with its effects.
     */
    public final int init() {
        this.sampleRate = AudioParams.get(context).sampleRate;
        OrcTrace.info("NeRtcAudioRecord-Java", "Create NeRtcAudioRecorcd sample rate:" + this.sampleRate);
        int minBufferSize = AudioRecord.getMinBufferSize(this.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Three times the platform minimum, so a minimum of 3840 bytes gives 11520. Only devices
        // matching both checks below get ten times instead.
        int playBufferSize = minBufferSize * 3;
        if (Build.MODEL.startsWith("YP-G") && Build.MANUFACTURER.compareToIgnoreCase("Samsung") == 0) {
            playBufferSize = minBufferSize * 10;
        }

        // One frame is 1/200 of a second of samples, that is, 5 ms.
        this.frameSize = this.sampleRate / 200;
        // Re-init releases the old recorder and its effects before the new recorder is built, so
        // two recorders never coexist here.
        if (this.audioRecord != null) {
            this.audioRecord.release();
            this.audioRecord = null;
            if (this.audioEffects != null) {
                this.audioEffects.release();
            }
        }

        try {
            this.audioRecord = new AudioRecord(AudioParams.get(this.context).audioSource, this.sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, playBufferSize);
        } catch (Exception e) {
            OrcTrace.error("NeRtcAudioRecord-Java", "Create AudioRecord error " + e.getMessage());
            return -1;
        }

        if (this.audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            OrcTrace.error("NeRtcAudioRecord-Java", "AudioRecord State error " + this.audioRecord.getState());
            return -1;
        } else {
            //只对API>=16(4.1)处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && this.audioRecord != null) {
                this.audioEffects = new AudioEffects(this.audioRecord.getAudioSessionId());
                this.audioEffects.enable(true, true, true);
            }

            OrcTrace.info("NeRtcAudioRecord-Java", "Init recorder succeed. samplerate->"  + audioRecord.getSampleRate() + ",channelConfig->" + audioRecord.getChannelConfiguration());
            return this.frameSize;
        }
    }

    /**
     * Returns frameSize, not a byte count, when exactly readSize bytes arrive. It returns -2 when
     * there is no recorder (before init or after stop) and -1 on a short read or any exception.
     */
    public final int read(byte[] buffer, int readSize) {
        // 与stopRecording共用锁，避免读取过程中AudioRecord被释放
        this.lock.lock();
        try {
            if (this.audioRecord == null) {
                return -2;
            }

            // Raises the priority of whichever thread performs this read; the flag limits that to
            // the first read of a session.
            if (this.priorityPending) {
                try {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.priorityPending = false;
            }

            // A short read is treated as a failure, so callers must pass a readSize the recorder
            // can fill in one call.
            int bytesRead = this.audioRecord.read(buffer, 0, readSize);
            if (bytesRead != readSize) {
                OrcTrace.error("NeRtcAudioRecord-Java", "AudioRecord Read Data error: " + bytesRead + "#" + readSize);
                return -1;
            } else {
                return this.frameSize;
            }
        } catch (Exception e) {
            OrcTrace.info("NeRtcAudioRecord-Java", "AudioRecord Record Data error: " + e);
            return -1;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Call only after init succeeded; only IllegalStateException is caught, and recording turns
     * true only on success.
     */
    public final int startRecording() {
        try {
            this.audioRecord.startRecording();
        } catch (IllegalStateException e) {
            OrcTrace.error("NeRtcAudioRecord-Java", "AudioRecord Start error " + e.getMessage());
            return -1;
        }
        this.recording = true;
        OrcTrace.info("NeRtcAudioRecord-Java", "Start recorder succeed");
        return 0;
    }

    /**
     * Needs a recorder from init. If stop throws, -1 is returned and recording stays true, but the
     * finally block still resets the priority flag and unlocks.
     */
    public final int stopRecording() {
        this.lock.lock();
        try {
            if (this.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                try {
                    this.audioRecord.stop();
                } catch (IllegalStateException e) {
                    OrcTrace.error("NeRtcAudioRecord-Java", "AudioRecord Stop error " + e.getMessage());
                    return -1;
                }
            }

            // After this, audioRecord is null, so read returns -2 until init runs again.
            this.audioRecord.release();
            this.audioRecord = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.audioEffects.release();
            }
        } finally {
            // Resetting here makes the next reading thread raise its own priority.
            this.priorityPending = true;
            this.lock.unlock();
        }

        this.recording = false;
        OrcTrace.info("NeRtcAudioRecord-Java", "Stop recorder succeed");
        return 0;
    }
}
