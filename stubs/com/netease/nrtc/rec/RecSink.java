// Stands in for the RTC SDK's record sink: a video or audio source that feeds the native engine it is given (0 = none).
package com.netease.nrtc.rec;

public interface RecSink {
    void setEngine(long nativeEngine);
}
