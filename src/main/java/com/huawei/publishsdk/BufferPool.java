/*
 * Keeps reusable byte buffers so callers can avoid allocating one per chunk. acquire takes a
 * stored buffer whose array is large enough and leaves its slot null; release clears a buffer's
 * written count and puts it into the first null slot, growing the array when none is free. Both
 * are synchronized on the pool, and a taken buffer is absent from the pool until released.
 */
package com.huawei.publishsdk;

import java.util.Arrays;

public final class BufferPool {

    // 每个Buffer容量
    private final int length;

    // 池中Buffer个数
    private volatile int i;
    private Buffer[] buffers;

    public BufferPool(int length) {
        this(length, 0);
    }

    public BufferPool(int length, int extra) {
        this.length = length;
        // Ten buffers are created on top of extra, so new BufferPool(256) starts with 10 buffers
        // of 256 bytes.
        i = extra + 10;
        buffers = new Buffer[i];
        for (int idx = 0; idx < i; idx++) {
            buffers[idx] = new Buffer(length);
        }
    }

    /**
     * 从池中获取Buffer
     */
    public synchronized Buffer acquire(int size) {
        // 找到一个有足够容量的Buffer
        for (int idx = 0; idx < i; idx++) {
            // Empty slots are skipped; the array capacity, not the written byte count, is compared.
            if (buffers[idx] != null && buffers[idx].data.length >= size) {
                Buffer buffer = buffers[idx];
                buffers[idx] = null;
                return buffer;
            }
        }

        // 如果没有，新建一个
        return new Buffer(size > length ? size : length);
    }

    /**
     * 归还Buffer到池中
     */
    public synchronized void release(Buffer buffer) {
        // 清空buffer
        buffer.reset();

        // 如果池未满，将其存入空数组
        for (int idx = 0; idx < i; idx++) {
            // A slot counts as free when its buffer has been taken and left null.
            if (buffers[idx] == null) {
                buffers[idx] = buffer;
                return;
            }
        }

        // 如果池满，对数组进行扩容，把buffer放进去
        if (i + 1 > buffers.length) {
            buffers = Arrays.copyOf(buffers, 2 * buffers.length);
        }
        buffers[i++] = buffer;
    }

    public class Buffer {
        private byte[] data;
        private int length;

        public Buffer(int length) {
            this.data = new byte[length];
            this.length = 0;
        }

        public void write(byte data) {
            this.data[length++] = data;
        }

        /**
         * Writing at index 5 into a buffer with length 2 raises length to 6; bytes in the gap keep
         * whatever they held.
         */
        public void writeAt(byte data, int index) {
            this.data[index++] = data;
            length = index > length ? index : length;
        }

        /**
         * Lets a caller who filled getData directly record how many bytes it wrote.
         */
        public void advance(int increment) {
            length += increment;
        }

        public byte[] getData() {
            return data;
        }

        public int getLength() {
            return length;
        }

        /**
         * Only the count is cleared; the old bytes stay in the array.
         */
        public void reset() {
            length = 0;
        }
    }
}
