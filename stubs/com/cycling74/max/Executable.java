// Stand-in for Max/MSP (the host program, not rebuilt): a piece of work handed to the host.
package com.cycling74.max;

public interface Executable {
    void execute();
}
