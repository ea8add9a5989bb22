// Stands in for the RTC SDK's video config: per-network bitrates (kbps, null = table value) and the quality table.
package com.netease.nrtc.util.config;

import com.netease.nrtc.video.VideoQuality;

public final class VideoConfig {
    /** Bitrate in kbps per resolution level 1..9 (rows) and network 2g, 3g, 4g, wifi (columns). */
    public static final int[][] qualityTable = {
            {25, 50, 100, 150}, {40, 75, 150, 220}, {50, 100, 200, 300}, {75, 150, 300, 450},
            {100, 200, 400, 600}, {125, 250, 500, 750}, {150, 300, 600, 900}, {200, 400, 800, 1200},
            {250, 500, 1000, 1500}};

    public Integer bitrate2g, bitrate3g, bitrate4g, bitrateWifi;
    public VideoQuality quality;

    public VideoConfig(Integer bitrate2g, Integer bitrate3g, Integer bitrate4g, Integer bitrateWifi) {
        this.bitrate2g = bitrate2g;
        this.bitrate3g = bitrate3g;
        this.bitrate4g = bitrate4g;
        this.bitrateWifi = bitrateWifi;
    }

    /** A configured bitrate wins over the table's. */
    public static VideoQuality selectQuality(int tableBitrate, Integer configured) {
        return new VideoQuality(configured != null ? configured : tableBitrate);
    }
}
