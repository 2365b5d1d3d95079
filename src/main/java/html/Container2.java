/*
 * Builder for the containers of the page tree: each add method builds a child element with this
 * container as parent and appends it, so output order equals call order. Methods that return the
 * new Chapter, Table or GraphElement let the caller keep filling that child.
 */
package html;

import galronor.tools.LineGraph;
import galronor.tools.MultiLineGraph;

import errors.KeyedException;

import java.io.IOException;

public abstract class Container2 extends Element {

    protected Container2() {}

    protected Container2(Element p_parent) throws KeyedException {
        super(p_parent);
    }

    /**
     * Chapter numbers follow insertion order among sibling chapters.
     */
    public Chapter addChapter(String p_title) throws KeyedException {
        Chapter local = new Chapter(this, p_title);
        addChild(local);
        return local;
    }

    protected void removeChapter(Chapter p_chapter) throws KeyedException {
        removeChild(p_chapter);
    }

    /**
     * Titles use the escaping Paragraph constructor, so < and > show as text.
     */
    public void addTitle(String p_title) throws KeyedException {
        addChild(new Paragraph(this, p_title));
    }

    /**
     * Content is passed with escaping off, so markup in it is emitted as is.
     */
    public void addParagraph(String p_content) throws KeyedException {
        addChild(new Paragraph(this, p_content, false));
    }

    public void addImage(String p_fileName, String p_legend) throws KeyedException {
        addChild(new Image(this, p_fileName, p_legend));
    }

    public void addSizedImage(String p_fileName, String p_legend, int p_width, int p_height) throws KeyedException {
        addChild(new Image(this, p_fileName, p_legend, p_width, p_height));
    }

    public Table addTable(String p_title) throws KeyedException {
        Table local = new Table(this, p_title);
        addChild(local);
        return local;
    }

    public GraphElement addFile(LineGraph p_graph) throws IOException, KeyedException {
        GraphElement local = new GraphElement(this, p_graph);
        addChild(local);
        return local;
    }

    public GraphElement addFile(MultiLineGraph p_graph) throws IOException, KeyedException {
        GraphElement local = new GraphElement(this, p_graph);
        addChild(local);
        return local;
    }

}
