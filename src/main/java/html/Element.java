/*
 * Base node of the page tree. A node built without a parent is its own parent and acts as the
 * root; the others keep the parent they are given. Children are kept in insertion order and each
 * render method joins their output recursively; depth and chapter prefixes are found by climbing
 * parents up to the root. Elements that a Link points at are wrapped in a DIV named by getName, so
 * the link's fragment resolves.
 */
package html;

import errors.ErrorHandler;
import errors.KeyedException;

import util.Ensure;

import java.util.Vector;

/**
 * Define the hierarchy of documents / chapter / paragraphs / etc <br>
 *
 */
public abstract class Element {

    protected Element parent;

    /**
     * Number of decimals Row rounds number cells to; 2 unless Table.setDecimalPlaces sets
     * another.
     */
    protected int decimalPlaces = 2;

    private Vector children = new Vector();

    protected Vector anchors = new Vector();

    private String name = null;

    protected Element() {
        // Being its own parent marks the root, and getDepth and getChapterPrefix stop their climb
        // on this test.
        parent = this;
    }

    protected Element(Element p_parent) throws KeyedException {
        Ensure.ensure(p_parent != null, "Need a parent");
        parent = p_parent;
    }

    @Override
    public String toString() {
        String local = "";

        // Only elements that some Link registered on get the DIV.
        if (anchors.size() > 0)
            local += "<DIV id=\"" + getName() + "\">";
        for (int i = 0; i < children.size(); i++) {
            local += children.elementAt(i).toString();
        }
        if (anchors.size() > 0)
            local += "</DIV>";

        return local;
    }

    protected void addChild(Object p_child) throws KeyedException {
        Ensure.ensure(p_child != null, "Need a real object");
        children.addElement(p_child);
    }

    protected void removeChild(Object p_child) throws KeyedException {
        Ensure.ensure(p_child != null, "Need a real object");
        children.remove(p_child);
    }

    protected int childCount() {
        return children.size();
    }

    protected Element getChild(int p_index) {
        // The cast requires the stored child to be an Element.
        return (Element) children.elementAt(p_index);
    }

    protected String getChapterPrefix() {
        if (this == parent)
            return "";
        return parent.getChapterPrefix();
    }

    /**
     * Counts only Chapter children, from 1: for children [Paragraph, Chapter A, Table, Chapter B],
     * B gets 2. If the chapter is absent, the total chapter count is returned.
     */
    protected int indexOfChapter(Chapter p_chapter) {
        int number = 0;

        for (int i = 0; i < children.size(); i++) {
            Object child = children.elementAt(i);
            if (child instanceof Chapter) {
                number++;
                if (child == p_chapter)
                    return number;
            }
        }
        return number;
    }

    /**
     * Non-chapter elements take their enclosing chapter's depth; only Chapter adds one per level.
     */
    protected int getDepth() {
        if (this == parent)
            return 0;
        return parent.getDepth();
    }

    protected String renderIndex(String p_url) {
        String local = "";

        for (int i = 0; i < children.size(); i++) {
            local += ((Element) children.elementAt(i)).renderIndex(p_url);
        }

        return local;
    }

    protected String renderMap(String p_url) {
        String local = "";

        for (int i = 0; i < children.size(); i++) {
            local += ((Element) children.elementAt(i)).renderMap(p_url);
        }

        return local;
    }

    protected String renderToc(String p_url) throws Exception {
        String local = "";

        for (int i = 0; i < children.size(); i++) {
            local += ((Element) children.elementAt(i)).renderToc(p_url);
        }

        return local;
    }

    protected void addAnchor(Link p_link) {
        anchors.addElement(p_link);
    }

    protected void setName(String p_name) {
        try {
            Ensure.ensure(name == null, "Cannot change the name");
        } catch (KeyedException e) {
            ErrorHandler.show(null, e);
        }
        name = p_name;
    }

    protected String getName() {
        // The name is assigned on first use from Object.toString (class name plus identity hash),
        // so it stays fixed for the object's life and serves as DIV id and anchor.
        if (name == null) {
            setName(super.toString());
        }
        return name;
    }
}
