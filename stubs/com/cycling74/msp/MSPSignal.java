// Stand-in for Max/MSP (the host program, not rebuilt): one block of a signal.
package com.cycling74.msp;

public class MSPSignal {
    public final float[] vec;
    public final int n;
    public final double sr;

    public MSPSignal(float[] vec, double sr) {
        this.vec = vec;
        this.n = vec.length;
        this.sr = sr;
    }
}
