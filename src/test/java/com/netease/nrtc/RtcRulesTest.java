/*
 * Robolectric tests that fix, with concrete numbers, the rules of the quality configuration, the
 * buffer pool, the recording engine and the audio recorder. Each test builds its object directly,
 * drives it through a set order of calls and checks exact values. A change to any of those rules
 * therefore shows up here as a failing assertion. The recording test sees its callbacks only after
 * the Robolectric main looper is idled.
 */
package com.netease.nrtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.rec.RecEngine;
import com.netease.nrtc.rec.RecSink;
import com.netease.nrtc.util.config.NetConfig;
import com.netease.nrtc.util.config.QualityConfig;
import com.netease.nrtc.util.config.VideoConfig;
import com.netease.nrtc.util.pool.BufferPool;
import com.netease.nrtc.video.frame.FrameBuffer;
import com.netease.nrtc.voice.record.NeRtcAudioRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RtcRulesTest {

    @Test
    public void qualityConfigPicksValuesByNetworkType() {
        // Only the 2g, 4g and wifi fields of the network and audio parameters are set, and only
        // the wifi video bitrate, so the other cases fall back to built-in values.
        RtcConfig.NetOptionalParam net = new RtcConfig.NetOptionalParam();
        net.rtt_2g = 500;
        net.rtt_4g = 200;
        net.rtt_wifi = 50;
        RtcConfig.AudioOptionalParam audio = new RtcConfig.AudioOptionalParam();
        audio.weight = 100;
        audio.bitrate_2g = 10000;
        audio.bitrate_4g = 30000;
        audio.bitrate_wifi = 40000;
        RtcConfig.VideoOptionalParam video = new RtcConfig.VideoOptionalParam();
        video.bitrate_wifi = 999;
        QualityConfig q = new QualityConfig(net, audio, video);

        // Network type 10 is expected to count as wifi, net code 2: rtt 50, audio 40000 and the
        // explicit video bitrate 999 are all wifi entries.
        q.configure(10, 0, 9, 15);
        assertEquals(2, q.netConfig.netCode);
        assertEquals(50, q.netConfig.rtt);
        assertEquals(40000, q.audioConfig.bitrate);
        assertEquals(999, q.videoConfig.quality.bitrate);

        // Scene 4 lowers the chosen audio bitrate by 2000; an unset video bitrate keeps the table's.
        q.configure(3, 4, 2, 15);
        // Type 3 is expected to count as 4g, net code 12, taking the 4g rtt of 200 and the 4g
        // audio bitrate of 30000 before the scene's cut.
        assertEquals(12, q.netConfig.netCode);
        assertEquals(200, q.netConfig.rtt);
        assertEquals(28000, q.audioConfig.bitrate);
        // No 4g video bitrate was set, so the expected value is the table cell at row 1, column 2.
        assertEquals(VideoConfig.qualityTable[1][2], q.videoConfig.quality.bitrate);

        // An unknown network uses the 2g values and the fixed video entry, whatever the level.
        q.configure(7, 0, 42, 15);
        // Type 7 keeps its raw value as the net type but gets net code 0.
        assertEquals(0, q.netConfig.netCode);
        assertEquals(7, q.netConfig.netType);
        assertEquals(500, q.netConfig.rtt);
        assertEquals(10000, q.audioConfig.bitrate);
        // Even with a third argument of 42, the expected value is the fixed cell at row 3, column
        // 1.
        assertEquals(VideoConfig.qualityTable[3][1], q.videoConfig.quality.bitrate);

        // With all three parameter objects null, the expected results are defaults: type 1 gives
        // net code 11, a fresh NetConfig's 2g rtt and the table cell at row 3, column 0.
        QualityConfig defaults = new QualityConfig(null, null, null);
        defaults.configure(1, 0, 0, 15);
        assertEquals(11, defaults.netConfig.netCode);
        assertEquals(new NetConfig().rtt2g, defaults.netConfig.rtt);
        assertEquals(VideoConfig.qualityTable[3][0], defaults.videoConfig.quality.bitrate);
    }

    @Test
    public void bufferPoolReusesTheSmallestFitAndEvictsSmallFirst() {
        try {
            // A limit of 65 buffers is expected to be rejected, while the limits of 3 and 8 used
            // below are accepted.
            new BufferPool(FrameBuffer.class, 65, 100);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // A pooled type other than a frame buffer is rejected too, even with a count of 4.
            new BufferPool(String.class, 4, 100);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        BufferPool pool = new BufferPool(FrameBuffer.class, 3, 100);
        // Releasing null reports false.
        assertFalse(pool.release(null));
        // With nothing pooled, acquire allocates a buffer of exactly the requested length.
        FrameBuffer fresh = pool.acquire(6);
        assertEquals(6, fresh.data.length);
        FrameBuffer b4 = pool.acquire(4), b8 = pool.acquire(8), b9 = pool.acquire(9);
        pool.release(b9);
        pool.release(b4);
        pool.release(b8);
        // The pool holds 4, 8 and 9; acquiring 6 skips the too-small 4 and takes 8, the smallest
        // that fits, so the next request for 6 takes 9.
        assertSame(b8, pool.acquire(6));
        assertSame(b9, pool.acquire(6));
        // Only the 4 is left, too small for 7, so a fresh 7-byte buffer is made and the 4 stays
        // pooled.
        assertEquals(7, pool.acquire(7).data.length);

        // Over the count, the smallest go: with room for 3, releasing 10..40 onto [4] keeps 20, 30, 40.
        List<FrameBuffer> kept = new ArrayList<>();
        // No pooled buffer is large enough, so each pass acquires a fresh one and releases it: 4,
        // 10, 30 would reach four buffers, which drops the 4, and adding 40 drops the 10.
        for (int size = 10; size <= 40; size += 10) {
            FrameBuffer b = pool.acquire(size);
            kept.add(b);
            pool.release(b);
        }
        // A request for 1 gets the smallest pooled buffer, which is the 20, so the 4 and the 10
        // are gone.
        assertSame(kept.get(1), pool.acquire(1));

        // Over the bytes, too: 60 + 70 > 100 keeps only 70.
        BufferPool small = new BufferPool(FrameBuffer.class, 8, 100);
        FrameBuffer b60 = small.acquire(60), b70 = small.acquire(70);
        small.release(b60);
        // 60 + 70 = 130 exceeds 100, so releasing the 70 evicts the smaller 60.
        small.release(b70);
        assertSame(b70, small.acquire(1));
        // The pool is now empty, so this request gets a fresh buffer of length 1.
        assertEquals(1, small.acquire(1).data.length);
    }

    @Test
    public void recEngineStartAndStopPairWithTwoSinksAndWithANullOne() {
        final List<Long> stamps = new ArrayList<>();
        RecEngine.RecCallback callback = new RecEngine.RecCallback() {
            @Override
            public void onTimestamp(long timestamp) {
                stamps.add(timestamp);
            }
        };
        Sink video = new Sink(), audio = new Sink();
        RecEngine engine = new RecEngine(callback, video, audio);
        // A null path is refused and leaves the engine stopped.
        assertFalse(engine.start(null));
        assertFalse(engine.isStarted());

        assertTrue(engine.start("/tmp/rec.mp4"));
        // Starting again while running is refused.
        assertFalse(engine.start("/tmp/rec.mp4"));
        // On start, both sinks are handed the same non-zero native engine handle.
        assertTrue(video.engine != 0 && video.engine == audio.engine);
        // The timestamp callback is posted to the main looper, and idling it delivers exactly one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stamps.size());

        long first = video.engine;
        engine.stop();
        assertFalse(engine.isStarted());
        // Stop hands each sink 0, clearing the handle it was given.
        assertEquals(0, video.engine);
        assertEquals(0, audio.engine);
        // A further second of app time after stop brings no more timestamps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, stamps.size());

        // Every reference was released, so a restart creates a new native engine.
        assertTrue(engine.start("/tmp/rec.mp4"));
        assertNotEquals(first, video.engine);
        engine.stop();

        Sink only = new Sink();
        // A null callback and a null audio sink are accepted, and only the video sink receives a
        // handle.
        RecEngine half = new RecEngine(null, only, null);
        assertTrue(half.start("/tmp/rec2.mp4"));
        assertTrue(only.engine != 0);
        shadowOf(Looper.getMainLooper()).idle();
        half.stop();
        assertEquals(0, only.engine);
    }

    @Test
    public void audioRecordInitsStartsReadsAndStops() {
        NeRtcAudioRecord record = new NeRtcAudioRecord(RuntimeEnvironment.getApplication());
        int frameSize = record.init();
        // The frame size is the sample rate divided by 200; at 48000 that would be 240.
        assertEquals(record.sampleRate / 200, frameSize);
        assertEquals(0, record.startRecording());
        assertTrue(record.recording);
        // The buffer is twice the frame size, and a read is expected to report frameSize.
        byte[] buffer = new byte[frameSize * 2];
        assertEquals(frameSize, record.read(buffer, buffer.length));
        assertEquals(0, record.stopRecording());
        assertFalse(record.recording);
        // After stop, read is expected to return -2 instead of data.
        assertEquals(-2, record.read(buffer, buffer.length));
    }

    /**
     * Keeps the last handle the engine passes. It starts at -1, so a call that sets 0 can be told
     * apart from no call at all.
     */
    private static class Sink implements RecSink {
        long engine = -1;

        @Override
        public void setEngine(long nativeEngine) {
            engine = nativeEngine;
        }
    }
}
