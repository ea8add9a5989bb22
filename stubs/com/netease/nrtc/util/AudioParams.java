// Stands in for the RTC SDK's audio parameters: the device's output sample rate and the voice-call source.
package com.netease.nrtc.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;

public final class AudioParams {
    private static AudioParams instance;

    public final int sampleRate;
    public final int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;

    private AudioParams(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public static synchronized AudioParams get(Context context) {
        if (instance == null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            String rate = am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
            instance = new AudioParams(rate != null ? Integer.parseInt(rate) : 16000);
        }
        return instance;
    }
}
