/*
 * Recycles FrameBuffer objects so that byte arrays can be reused. acquire takes the first pooled
 * buffer large enough for the request or builds a new one by reflection. release inserts a buffer
 * in comparator order, then evicts from the front until both the byte budget and the count limit
 * hold again. Both methods lock on the pool, and totalBytes counts only the buffers held in the
 * list.
 */
package com.netease.nrtc.util.pool;

import com.netease.nrtc.video.frame.FrameBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Buffer pool
 */
public final class BufferPool {

    private static Comparator<FrameBuffer> sizeComparator = new SizeComparator();

    private Class elementType; // frame的类类型



    /**
     * Kept sorted by sizeComparator through binary insertion in release; eviction and the acquire
     * scan both start at index 0.
     */
    private List<FrameBuffer> buffers = new ArrayList<>(64);

    private int maxCount; // 最大buffer元素个数

    private int maxBytes; // 最大分配缓存大小
    private int totalBytes; // 目前池中缓存的字节数


    /**
     * 缓存池
     *
     * @param elementType 放进来Frame的类类型
     * @param maxCount    最大缓存元素个数，要求 0<maxCount<=64
     * @param maxBytes    最大字节数
     */
    public BufferPool(Class elementType, int maxCount, int maxBytes) {
        this.maxBytes = maxBytes;
        this.maxCount = maxCount;


        // Accepts 1 through 64; the check runs after the fields are assigned, so a rejected pool
        // is never returned.
        if (maxCount <= 0 || maxCount > 64) {
            throw new IllegalArgumentException("The pool count must be >0 and <64");
        }

        this.elementType = elementType;
        // Needs a FrameBuffer subtype so that the reflective cast in acquire succeeds.
        if (!FrameBuffer.class.isAssignableFrom(elementType)) {
            throw new IllegalArgumentException("The element type error");
        }
    }


    /**
     * 从缓存池获取一个FrameBuffer
     *
     * @param size bytes大小
     * @return FrameBuffer，创建失败时为null
     */
    public synchronized FrameBuffer acquire(Integer size) {
        // 例如 size = 6M
        // buffers = [4M, 8M, 8M, 8M]
        for (int i = 0; i < this.buffers.size(); i ++) {
            FrameBuffer buffer = this.buffers.get(i);
            // The first fit wins; with the example above, the first 8M buffer is removed and
            // totalBytes drops by 8M.
            if (buffer.data.length >= size) {
                totalBytes -= buffer.data.length;
                buffers.remove(i);
                return buffer;
            }
        }

        // 未命中，new一个byte[]返回
        try {
            // A new buffer is not counted in totalBytes until it is released. A null size throws
            // NullPointerException when unboxed, and a reflection failure returns null.
            FrameBuffer frameBuffer = (FrameBuffer)elementType.newInstance();
            frameBuffer.data = new byte[size];
            return frameBuffer;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把buffer看做Frame回收到池里面
     */
    public synchronized boolean release(FrameBuffer buffer) {
        if (buffer == null) {
            return false;
        } else if (buffer.data.length > maxBytes && buffers.contains(buffer)) {
            // FrameBuffer过大且已在池中，不再加入
            return false;
        }

        // A miss returns -(insertion point) - 1, so -3 becomes index 2 below.
        int index = Collections.binarySearch(buffers, buffer, sizeComparator);

        if (index < 0) {
            index = -index - 1;
        }

        // An oversized buffer that is not yet pooled is still inserted; the loop below then evicts
        // from the front until the totals fit, which can include this buffer.
        buffers.add(index, buffer);

        totalBytes += buffer.data.length;

        // 超出上限时从最小的元素开始淘汰
        while (totalBytes > maxBytes || buffers.size() > maxCount) {

            FrameBuffer b = buffers.remove(0); // 淘汰小的元素
            totalBytes -= b.data.length;
        }

        return true;
    }



}
