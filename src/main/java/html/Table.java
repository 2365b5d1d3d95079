/*
 * Renders a titled HTML table of Row children in one of two layouts. By default each Row becomes a
 * TR with its header in the first cell; after enableHeader the layout is transposed, and each Row
 * becomes a column headed by its header. addModel turns each TableModel column into a Row, so the
 * header layout shows the model in its own orientation. Rows read decimalPlaces from this table to
 * round Double cells.
 */
package html;

import errors.KeyedException;

import util.Ensure;

import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * A table<br>
 * Can compute the conversion from a table model
 *
 */
public class Table extends Element {

    private String title;

    private boolean hasHeader = false;

    protected Table(Element p_parent, String p_title) throws KeyedException {
        super(p_parent);
        Ensure.ensure(p_title != null && p_title.length() > 0, "Need a table title");
        title = p_title;
    }

    @Override
    public String toString() {
        String local = "<P><U><B>" + title + "</B></U></P>" + "<TABLE border=1 cellspacing=1 cellpadding=1>";
        if (hasHeader) {
            // A link to this table points to the same DIV that Element writes without a header.
            if (anchors.size() > 0)
                local += "<DIV id=\"" + getName() + "\">";
            local += "<TR>";
            // cellMax ends as the longest row's cell count, which is how many body TRs the
            // transposed layout needs.
            int cellMax = 0;
            for (int i = 0; i < childCount(); i++) {
                Row child = (Row) getChild(i);
                if (child.cellCount() > cellMax)
                    cellMax = child.cellCount();
                local += (child.getHeader() != null ? ("<TD><B>" + child.getHeader() + "</B></TD>") : "<TD>&nbsp;</TD>");
            }
            local += "</TR>";

            // Shorter rows are padded with a blank cell: rows A=[1,2] and B=[3] give a header TR
            // A,B, then TR 1,3 and TR 2,blank.
            for (int i = 0; i < cellMax; i++) {
                local += "<TR>";
                for (int j = 0; j < childCount(); j++) {
                    Row child = (Row) getChild(j);
                    if (child.cellCount() <= i)
                        local += "<TD>&nbsp;</TD>";
                    else
                        local += child.renderCell(i);
                }
                local += "</TR>";
            }
            if (anchors.size() > 0)
                local += "</DIV>";
        } else {
            local += super.toString();
        }

        local += "</TABLE>";

        // The rendered markup is also printed to standard output on each call.
        System.out.println("TABLE:" + local);

        return local;
    }

    public void enableHeader() {
        hasHeader = true;
    }

    public void addRow(Object p_header, Vector p_cells) throws KeyedException {
        addChild(new Row(this, p_header, p_cells));
    }

    public void addRow(String p_header, Vector p_cells) throws KeyedException {
        addChild(new Row(this, p_header, p_cells));
    }

    public void addRow(Object p_header, String[] p_cells) throws KeyedException {
        addChild(new Row(this, p_header, p_cells));
    }

    public void addRow(String p_header, String[] p_cells) throws KeyedException {
        addChild(new Row(this, p_header, p_cells));
    }

    public void setDecimalPlaces(int p_nbDecimals) throws KeyedException {
        // Zero is accepted; a negative count is rejected before the field changes.
        Ensure.ensure(p_nbDecimals >= 0, "The decimal number must be a positive integer");
        // Row rounds the number cells to this many decimals.
        decimalPlaces = p_nbDecimals;
    }

    public void addModel(TableModel p_model) throws KeyedException {
        // Outer loop over columns, inner over rows: getValueAt(row, column) fills one Row per
        // column, with the column name as its header.
        for (int i = 0; i < p_model.getColumnCount(); i++) {
            Vector values = new Vector();
            for (int j = 0; j < p_model.getRowCount(); j++) {
                values.addElement(p_model.getValueAt(j, i));
            }
            addRow(p_model.getColumnName(i), values);
        }
    }
}
