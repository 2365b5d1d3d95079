// Stand-in for Max/MSP (the host program, not rebuilt): a box in a patcher, an mxj object or a
// sub-patcher.
package com.cycling74.max;

public class MaxBox {
    final String name;
    final MaxObject object;
    final MaxPatcher subPatcher;

    MaxBox(String name, MaxObject object, MaxPatcher subPatcher) {
        this.name = name;
        this.object = object;
        this.subPatcher = subPatcher;
    }

    public MaxPatcher getSubPatcher() {
        return subPatcher;
    }

    public boolean isPatcher() {
        return subPatcher != null;
    }

    /**
     * Just three classes; Max reports every box's class.
     */
    public String getMaxClass() {
        if (subPatcher != null) return "patcher";
        return object instanceof com.cycling74.msp.MSPPerformer ? "mxj~" : "mxj";
    }

    public String getName() {
        return name;
    }

    /** Sends a message to the box's object, as the host does. */
    public void send(String message, Atom[] args) {
        HostRunner.deliver(object, 0, message, args);
    }
}
