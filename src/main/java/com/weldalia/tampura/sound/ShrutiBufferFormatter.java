/*
 * Max object that hands its messages to a BufferFormatter, which is built from the two constructor
 * strings and an OutletSender on this object. setOriginal, state and doFormat each make one call
 * on it, and state first posts the class name.
 */
package com.weldalia.tampura.sound;

import jka.mxj.MaxObject;

/*********************************
 * Wrapper
 */
public class ShrutiBufferFormatter extends MaxObject {
    private BufferFormatter formatter;
    public ShrutiBufferFormatter(String before, String after) throws Exception {
        formatter = new BufferFormatter(before, after, new OutletSender(this));
        declareOutlets(new int[]{15, INT});
        setOutletAssist(0, "any");
        setOutletAssist(1, "formatted buffer end position");
    }

    public void setOriginal(String url) {
        formatter.formatBuffer(url);
    }

    public void state(){
        post(this.getClass().getName()+":");
        formatter.logBuffers();
    }

    /******************
     * Max entry point, starts a formatting
     */
    public void doFormat(int pos, int fadebefore, int fadeTotal){
        formatter.queueFormat(pos, fadebefore, fadeTotal);
    }
}
