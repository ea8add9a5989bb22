// Stands in for the RTC SDK's video quality: the chosen video bitrate.
package com.netease.nrtc.video;

public final class VideoQuality {
    public final int bitrate; // kbps

    public VideoQuality(int bitrate) {
        this.bitrate = bitrate;
    }
}
