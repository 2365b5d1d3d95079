/*
 * Holds one table row: an optional bold header cell, then the cells in order. Table calls
 * renderCell directly when it lays rows out as columns, so cell formatting lives in one place.
 */
package html;

import galronor.tools.MathUtil;

import errors.KeyedException;

import util.Ensure;

import java.util.Vector;

/**
 * A Table Row, a vector of cells<br>
 *
 */
public class Row extends Element {
    private Object header;

    private Vector cells;

    protected Row(Element p_parent, Object p_header, Vector p_cells) throws KeyedException {
        super(p_parent);
        Ensure.ensure(p_cells != null, "Need a vector");
        header = p_header;
        // The vector is stored by reference, so changes the caller makes later show up when the
        // row is rendered.
        cells = p_cells;
    }

    protected Row(Element p_parent, Object p_header, String[] p_cells) throws KeyedException {
        super(p_parent);
        Ensure.ensure(p_cells != null, "Need an array");
        header = p_header;
        // Array input is copied element by element into a new vector.
        cells = new Vector();
        for (int i = 0; i < p_cells.length; i++) {
            cells.addElement(p_cells[i]);
        }
    }

    @Override
    public String toString() {
        // A null header produces no header cell at all, so that row's cells start one column
        // further left.
        String local = "<TR>" + (header != null ? ("<TD><B>" + header.toString() + "</B></TD>") : "");
        for (int i = 0; i < cells.size(); i++) {
            local += renderCell(i);
        }
        local += "</TR>";

        return local;
    }

    protected int cellCount() {
        return cells.size();
    }

    protected String renderCell(int index) {
        Object cell = cells.elementAt(index);

        // Doubles are rounded to the parent's decimalPlaces, which Table.setDecimalPlaces sets.
        if (cell instanceof Double)
            cell = new Double(MathUtil.roundUp(((Double) cell).doubleValue(), parent.decimalPlaces));

        // A null cell is an empty cell.
        return "<TD><FONT size=\"-1\">" + (cell != null ? cell.toString() : "") + "</FONT></TD>";
    }

    protected Object getHeader() {
        return header;
    }
}
