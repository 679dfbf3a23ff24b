/*
 * Keeps a fixed-size circular byte store between a writer and a reader: write copies bytes in at
 * writeIndex and read copies them out at readIndex, each index wrapping to 0 at the end of the
 * array. How much either call may move comes from available, which keeps one slot unused so that
 * equal indices always mean empty. The usable capacity is therefore size - 1. Calls asking for
 * more than fits or more than is stored are cut short, and the return value says how many bytes
 * moved.
 */
package com.evriza.www.audiorecorder;

import android.util.Log;

public class AudioRingBuffer {

    /**
     * Next slot to read; it equals writeIndex only when every written byte has been read.
     */
    private int readIndex;
    private int writeIndex;
    private int size;
    private byte[] buffer;

    public AudioRingBuffer(int size) {
        this.size = size;
        this.buffer = new byte[this.size];
        this.readIndex = 0;
        this.writeIndex = 0;
    }

    // Free space when forWrite is true (one slot stays empty), otherwise the number of readable bytes
    private int available(boolean forWrite) {
        int count = 0;
        if (forWrite) {
            if (this.writeIndex > this.readIndex) {
                // Example: size 8, readIndex 2, writeIndex 6 gives free 2 - 6 + 8 - 1 = 3 and
                // readable 4, together 7 = size - 1.
                count = this.readIndex - this.writeIndex + this.size - 1;
            } else if (this.writeIndex < this.readIndex){
                count = this.readIndex - this.writeIndex - 1;
            } else {
                count = this.size - 1;
            }

        } else {
            if (this.writeIndex > this.readIndex) {
                count = this.writeIndex - this.readIndex;
            } else if (this.writeIndex < this.readIndex){
                count = this.writeIndex - this.readIndex + this.size;
            }
        }

        return count;
    }

    /**
     * Copies min(length, stored bytes) into the caller's array starting at index 0, so that array
     * must hold at least that many bytes. Returns 0 when nothing is stored.
     */
    public int read(byte[] buffer, int length) {
        int len = available(false);
        int readCount = 0;

        if (len == 0) {
            Log.d(AudioRingBuffer.class.getSimpleName(), "No data");
        } else {
            readCount = length > len ? len : length;

            for (int i = 0; i < readCount; ++i) {
                buffer[i] = this.buffer[this.readIndex++];
                if (this.readIndex == this.size) this.readIndex = 0;
            }
        }

        return readCount;
    }

    /**
     * Copies at most the free space from data and drops the rest, so the caller must compare the
     * result with length to see whether bytes were lost.
     */
    public int write(byte[] data, int length) {
        int len = available(true);
        int writeCount = 0;

        if (len == 0) {
            Log.e(AudioRingBuffer.class.getSimpleName(), "Buffer overrun. Data will not be written");
        } else {
            writeCount = length > len ? len : length;

            for (int i = 0; i < writeCount; ++i) {
                this.buffer[this.writeIndex++] = data[i];
                if (this.writeIndex == this.size) this.writeIndex = 0;
            }
        }

        return writeCount;
    }
}
