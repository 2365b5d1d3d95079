// Stand-in for Max/MSP (the host program, not rebuilt): the base of an mxj object. Each outlet
// prints one line "BOXNAME outlet N: value..." on stdout; post prints on stdout, error on stderr.
package com.cycling74.max;

public class MaxObject {
    public static final int INT = 1, FLOAT = 2, LIST = 4, MESSAGE = 16;

    /** Set by the host before it instantiates an object, read by the object's constructor. */
    static MaxPatcher creationPatcher;
    static String creationName;

    final MaxPatcher patcher;
    final String boxName;
    int inlet;
    int[] inletTypes = new int[0];
    int[] outletTypes = new int[0];

    protected MaxObject() {
        patcher = creationPatcher != null ? creationPatcher : new MaxPatcher("main", null);
        boxName = creationName != null ? creationName : getClass().getSimpleName();
        creationPatcher = null;
        creationName = null;
    }

    protected void declareIO(int inlets, int outlets) {
        declareInlets(new int[inlets]);
        declareOutlets(new int[outlets]);
    }

    protected void declareInlets(int[] types) {
        inletTypes = types;
    }

    protected void declareOutlets(int[] types) {
        outletTypes = types;
    }

    /**
     * This stub ignores the flag, unlike Max, where false stops mxj adding its extra info outlet.
     */
    protected void createInfoOutlet(boolean flag) {
    }

    /**
     * This stub drops assist texts; Max shows them as hover help on the box's inlets and outlets.
     */
    protected void setInletAssist(int index, String text) {
    }

    protected void setInletAssist(String[] texts) {
    }

    protected void setOutletAssist(int index, String text) {
    }

    protected void setOutletAssist(String[] texts) {
    }

    public MaxPatcher getParentPatcher() {
        return patcher;
    }

    /** The inlet the message being handled came in on. */
    public int getInlet() {
        return inlet;
    }

    private void print(int index, String text) {
        System.out.println(boxName + " outlet " + index + ": " + text);
    }

    public void outlet(int index, String message) { print(index, message); }
    public void outlet(int index, int value) { print(index, String.valueOf(value)); }
    public void outlet(int index, float value) { print(index, String.valueOf(value)); }
    public void outlet(int index, double value) { print(index, String.valueOf((float) value)); }
    public void outlet(int index, boolean value) { print(index, value ? "1" : "0"); }
    public void outlet(int index, Atom value) { print(index, value.toString()); }
    public void outlet(int index, Atom[] values) { print(index, Atom.toOneString(values)); }
    public void outlet(int index, String message, int value) { print(index, message + " " + value); }
    public void outlet(int index, String message, float value) { print(index, message + " " + value); }

    public void outletBang(int index) { print(index, "bang"); }

    /**
     * In this stub this is a plain outletBang on the caller's thread, unlike Max, which sends the
     * bang at high priority.
     */
    public void outletBangHigh(int index) { outletBang(index); }

    public static void post(String text) {
        System.out.println(text);
    }

    public static void error(String text) {
        System.err.println("error: " + text);
    }

    protected void loadbang() {
    }

    protected void notifyDeleted() {
    }

    public void bang() {
        error(boxName + " doesn't understand bang");
    }

    protected void inlet(int value) {
        list(new Atom[] { Atom.newAtom(value) });
    }

    protected void inlet(float value) {
        list(new Atom[] { Atom.newAtom(value) });
    }

    protected void list(Atom[] values) {
        error(boxName + " doesn't understand list");
    }
}
