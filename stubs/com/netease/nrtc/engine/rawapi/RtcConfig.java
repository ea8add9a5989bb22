// Stands in for the RTC SDK's config: the optional per-network parameter groups.
package com.netease.nrtc.engine.rawapi;

public final class RtcConfig {
    /** Round-trip times in ms; threshold is the ms a round trip may exceed them by. */
    public static class NetOptionalParam {
        public int threshold, rtt_2g, rtt_3g, rtt_4g, rtt_wifi;
    }

    /** Bitrates in bps; weight is the percent of a bitrate allowed as its maximum. */
    public static class AudioOptionalParam {
        public int weight, bitrate_2g, bitrate_3g, bitrate_4g, bitrate_wifi;
    }

    /** Bitrates in kbps; a null one keeps the quality table's value. */
    public static class VideoOptionalParam {
        public Integer bitrate_2g, bitrate_3g, bitrate_4g, bitrate_wifi;
    }
}
