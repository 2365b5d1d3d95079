// Stand-in for Max/MSP (the host program, not rebuilt): named sample buffers, channels numbered
// from 1, channel 0 taken as the first.
package com.cycling74.msp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class MSPBuffer {
    private static final Map<String, float[][]> buffers = new HashMap<>();

    public static synchronized void setSize(String name, int channels, long frames) {
        buffers.put(name, new float[channels][(int) frames]);
    }

    public static synchronized long getFrames(String name) {
        float[][] b = buffers.get(name);
        return b == null ? 0 : b[0].length;
    }

    private static float[] channel(String name, int channel) {
        float[][] b = buffers.get(name);
        return b[Math.min(Math.max(channel - 1, 0), b.length - 1)];
    }

    public static synchronized float[] peek(String name, int channel, long start, long length) {
        return Arrays.copyOfRange(channel(name, channel), (int) start, (int) (start + length));
    }

    public static synchronized void poke(String name, int channel, long start, float[] values) {
        System.arraycopy(values, 0, channel(name, channel), (int) start, values.length);
    }
}
