// Stands in for the RTC SDK's frame buffer: a frame's bytes.
package com.netease.nrtc.video.frame;

public class FrameBuffer {
    public byte[] data;
}
