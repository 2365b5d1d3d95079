// Stand-in for Max/MSP (the host program, not rebuilt): a patcher window and its boxes.
package com.cycling74.max;

import java.util.ArrayList;
import java.util.List;

public class MaxPatcher {
    final String name;
    final MaxPatcher parent;
    final List<MaxBox> boxes = new ArrayList<>();

    MaxPatcher(String name, MaxPatcher parent) {
        this.name = name;
        this.parent = parent;
        if (parent != null) parent.boxes.add(new MaxBox(name, null, this));
    }

    public String getName() {
        return name;
    }

    public MaxBox[] getAllBoxes() {
        return boxes.toArray(new MaxBox[0]);
    }

    /** The class of the box holding this patcher: null for a top patcher. */
    public String getParentMaxClass() {
        // Always "patcher"; Max names the holding box's class.
        return parent == null ? null : "patcher";
    }
}
