// Stands in for the RTC SDK's buffer comparator: orders frame buffers by byte size.
package com.netease.nrtc.util.pool;

import com.netease.nrtc.video.frame.FrameBuffer;

import java.util.Comparator;

final class SizeComparator implements Comparator<FrameBuffer> {
    @Override
    public int compare(FrameBuffer a, FrameBuffer b) {
        return Integer.compare(a.data.length, b.data.length);
    }
}
