// Stands in for the RTC SDK's network config: round-trip times per network type (ms).
package com.netease.nrtc.util.config;

public final class NetConfig {
    public int netType, netCode, rtt, maxRtt;
    public int rtt2g, rtt3g, rtt4g, rttWifi;
    public int maxRtt2g, maxRtt3g, maxRtt4g, maxRttWifi;

    public NetConfig() {
        this(200, 600, 300, 150, 100);
    }

    public NetConfig(int threshold, int rtt2g, int rtt3g, int rtt4g, int rttWifi) {
        this.rtt2g = rtt2g;
        this.rtt3g = rtt3g;
        this.rtt4g = rtt4g;
        this.rttWifi = rttWifi;
        maxRtt2g = rtt2g + threshold;
        maxRtt3g = rtt3g + threshold;
        maxRtt4g = rtt4g + threshold;
        maxRttWifi = rttWifi + threshold;
    }
}
