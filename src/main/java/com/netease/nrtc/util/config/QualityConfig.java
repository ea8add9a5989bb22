/*
 * Turns optional network, audio and video tuning parameters into per-network settings and picks
 * the active set. The constructor fills three sub-configs, using defaults for any null group.
 * configure then copies the values for the given network type into the current fields. It also
 * lowers the audio rates for one scene and chooses a video quality from a resolution level.
 */
package com.netease.nrtc.util.config;

import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.video.VideoQuality;

public final class QualityConfig {
    public NetConfig netConfig;
    public AudioConfig audioConfig;
    public VideoConfig videoConfig;

    /**
     * For each null parameter group, NetConfig and AudioConfig use their no-argument defaults,
     * while VideoConfig gets four null bitrates.
     */
    public QualityConfig(RtcConfig.NetOptionalParam netParam, RtcConfig.AudioOptionalParam audioParam, RtcConfig.VideoOptionalParam videoParam) {
        this.netConfig = netParam == null ? new NetConfig() : new NetConfig(netParam.threshold, netParam.rtt_2g,
                netParam.rtt_3g, netParam.rtt_4g, netParam.rtt_wifi);
        this.audioConfig = audioParam == null ? new AudioConfig() : new AudioConfig(audioParam.weight, audioParam.bitrate_2g,
                audioParam.bitrate_3g, audioParam.bitrate_4g, audioParam.bitrate_wifi);
        this.videoConfig = videoParam == null ? new VideoConfig(null, null, null, null) :
                new VideoConfig(videoParam.bitrate_2g, videoParam.bitrate_3g,
                videoParam.bitrate_4g, videoParam.bitrate_wifi);
    }

    public final void configure(int netType, int scene, int resolutionLevel, int frameRate) {

        NetConfig net = this.netConfig;
        // Network types 1, 2, 3 and 10 pick the 2G, 3G, 4G and WiFi values; the same mapping
        // repeats for audio and video below.
        switch (netType) {
            case 1:
                net.netCode = 11;
                net.rtt = net.rtt2g;
                net.maxRtt = net.maxRtt2g;
                break;
            case 2:
                net.netCode = 1;
                net.rtt = net.rtt3g;
                net.maxRtt = net.maxRtt3g;
                break;
            case 3:
                net.netCode = 12;
                net.rtt = net.rtt4g;
                net.maxRtt = net.maxRtt4g;
                break;
            case 10:
                net.netCode = 2;
                net.rtt = net.rttWifi;
                net.maxRtt = net.maxRttWifi;
                break;
            // Unknown network types reuse the 2G RTT values but report netCode 0.
            default:
                net.netCode = 0;
                net.rtt = net.rtt2g;
                net.maxRtt = net.maxRtt2g;
                break;
        }
        net.netType = netType;

        AudioConfig audio = this.audioConfig;
        switch (netType) {
            case 1:
                audio.bitrate = audio.bitrate2g;
                audio.maxBitrate = audio.maxBitrate2g;
                break;
            case 2:
                audio.bitrate = audio.bitrate3g;
                audio.maxBitrate = audio.maxBitrate3g;
                break;
            case 3:
                audio.bitrate = audio.bitrate4g;
                audio.maxBitrate = audio.maxBitrate4g;
                break;
            case 10:
                audio.bitrate = audio.bitrateWifi;
                audio.maxBitrate = audio.maxBitrateWifi;
                break;
            default:
                audio.bitrate = audio.bitrate2g;
                audio.maxBitrate = audio.maxBitrate2g;
                break;
        }
        // 场景4下音频码率降低2000
        if (scene == 4) {
            // Runs after the network choice, so on WiFi (10) with scene 4 both values become the
            // WiFi rates minus 2000.
            audio.bitrate -= 2000;
            audio.maxBitrate -= 2000;
        }

        VideoConfig video = this.videoConfig;
        // Levels outside 1..9, including 0 and negatives, become 4, which keeps the row index
        // resolutionLevel - 1 within 0..8; for example, 12 maps to row 3.
        if (resolutionLevel <= 0 || resolutionLevel > 9) {
            resolutionLevel = 4;
        }
        switch (netType) {
            case 1:
                // The row is the level minus one, and columns 0 to 3 follow 2G, 3G, 4G and WiFi;
                // selectQuality gets that table entry and the network's video bitrate.
                video.quality = VideoConfig.selectQuality(VideoConfig.qualityTable[resolutionLevel - 1][0], video.bitrate2g);
                break;
            case 2:
                video.quality = VideoConfig.selectQuality(VideoConfig.qualityTable[resolutionLevel - 1][1], video.bitrate3g);
                break;
            case 3:
                video.quality = VideoConfig.selectQuality(VideoConfig.qualityTable[resolutionLevel - 1][2], video.bitrate4g);
                break;
            case 10:
                video.quality = VideoConfig.selectQuality(VideoConfig.qualityTable[resolutionLevel - 1][3], video.bitrateWifi);
                break;
            default:
                // An unknown network type takes row 3, column 1, the same entry as level 4 on 3G,
                // and no bitrate is passed.
                video.quality = new VideoQuality(VideoConfig.qualityTable[3][1]);
                break;
        }

    }
}
