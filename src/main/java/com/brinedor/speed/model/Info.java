package com.brinedor.speed.model;

/**
 * Transfer counters shared by the speed test's download and sampling threads.
 */
public class Info {

    /**
     * Bytes read since the sampler last zeroed it.
     */
    public long hadfinishByte;
    /**
     * The download's content length, or -1 when unknown.
     */
    public long totalByte;
    /**
     * Bytes read in the whole download.
     */
    public long totalinByte;
    /**
     * Bytes per second of the last sample.
     */
    public double speed;
    /**
     * Bytes per second over the whole download.
     */
    public double avgspeed;
}
