// Stand-in for Max/MSP (the host program, not rebuilt): the base of an mxj~ object; the host calls
// dspsetup once, then perform for each block.
package com.cycling74.msp;

import com.cycling74.max.MaxObject;

public abstract class MSPPerformer extends MaxObject {
    public static final int SIGNAL = 32;

    public void dspsetup(MSPSignal[] in, MSPSignal[] out) {
    }

    public abstract void perform(MSPSignal[] in, MSPSignal[] out);
}
