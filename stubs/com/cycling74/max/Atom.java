// Stand-in for Max/MSP (the host program, not rebuilt): one message element, an int, a float or
// a symbol.
package com.cycling74.max;

public class Atom {
    private final Object value;

    private Atom(Object value) {
        this.value = value;
    }

    public static Atom newAtom(int v) { return new Atom(Integer.valueOf(v)); }
    public static Atom newAtom(long v) { return new Atom(Integer.valueOf((int) v)); }
    public static Atom newAtom(short v) { return new Atom(Integer.valueOf(v)); }
    public static Atom newAtom(float v) { return new Atom(Float.valueOf(v)); }
    public static Atom newAtom(double v) { return new Atom(Float.valueOf((float) v)); }
    public static Atom newAtom(boolean v) { return new Atom(Integer.valueOf(v ? 1 : 0)); }
    public static Atom newAtom(String v) { return new Atom(v); }

    /** Integer, Float or String. */
    public Object toObject() {
        return value;
    }

    public String getString() {
        return value.toString();
    }

    public String toString() {
        return value.toString();
    }

    /** The atoms joined by single spaces. */
    public static String toOneString(Atom[] atoms) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < atoms.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(atoms[i]);
        }
        return sb.toString();
    }
}
