// Stands in for the RTC SDK's audio config: bitrates per network type (bps), each maximum weight percent of its bitrate.
package com.netease.nrtc.util.config;

public final class AudioConfig {
    public int bitrate, maxBitrate;
    public int bitrate2g, bitrate3g, bitrate4g, bitrateWifi;
    public int maxBitrate2g, maxBitrate3g, maxBitrate4g, maxBitrateWifi;

    public AudioConfig() {
        this(125, 12000, 20000, 32000, 48000);
    }

    public AudioConfig(int weight, int bitrate2g, int bitrate3g, int bitrate4g, int bitrateWifi) {
        this.bitrate2g = bitrate2g;
        this.bitrate3g = bitrate3g;
        this.bitrate4g = bitrate4g;
        this.bitrateWifi = bitrateWifi;
        maxBitrate2g = bitrate2g * weight / 100;
        maxBitrate3g = bitrate3g * weight / 100;
        maxBitrate4g = bitrate4g * weight / 100;
        maxBitrateWifi = bitrateWifi * weight / 100;
    }
}
