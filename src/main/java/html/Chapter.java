/*
 * Renders one numbered section of the generated page: a heading whose level follows the nesting
 * depth, then the section's children, plus entries for the index, map and table-of-contents
 * outputs. Numbers are worked out by climbing the parent chain at render time, so they follow the
 * chapter's current place among its sibling chapters.
 */
package html;

import galronor.config.BaseConfig;

import errors.KeyedException;

import util.Ensure;

public class Chapter extends Container2 {
    private String title;

    /**
     * The title must be non-null and non-empty; the parent is fixed here, so the chapter is
     * numbered under the container that created it.
     */
    protected Chapter(Element p_parent, String p_title) throws KeyedException {
        super(p_parent);
        Ensure.ensure(p_title != null && p_title.length() > 0, "Need a chapter title");
        title = p_title;
    }

    @Override
    public String toString() {
        return renderHeader() + super.toString();
    }

    @Override
    protected String getChapterPrefix() {
        if (this == parent)
            return "";
        String father = parent.getChapterPrefix();
        // Joins the parent's prefix with this chapter's 1-based rank among the parent's Chapter
        // children, so the first chapter inside the second top-level chapter gives "2-1"; a
        // top-level chapter under the root gets its rank alone.
        return (father.length() == 0 ? "" : father + "-") + parent.indexOfChapter(this);
    }

    protected String renderHeader() {
        return "<H" + getDepth() + " id=\"chap" + getChapterPrefix() + "\">" +
                "<A name=\"" + getName() + "\">" + getChapterPrefix() + "&nbsp;&nbsp;" + title +
                "</A>" + "</H" + getDepth() + ">\n";
    }

    @Override
    protected int getDepth() {
        if (this == parent)
            return 0;
        return parent.getDepth() + 1;
    }

    @Override
    protected String renderIndex(String p_url) {
        String local = "";

        for (int i = getDepth(); i > 0; i--)
            local += "&nbsp;&nbsp;&nbsp;";

        local += "<A href=\"" + p_url + "#" + getName() + "\">" + getChapterPrefix() + "-" + title + "</A><BR>\n" + super.renderIndex(p_url);

        return local;
    }

    @Override
    protected String renderMap(String p_url) {
        String local = "";

        local += "<mapID target=\"chap" + getChapterPrefix() + "\" url=\"" + p_url + "\" />\n" + super.renderMap(p_url);

        return local;
    }

    @Override
    protected String renderToc(String p_url) throws Exception {
        String local = "";
        // The children's toc is rendered inside the tocitem.
        local += "<tocitem target=\"chap" + getChapterPrefix() + "\" " + "image=\"" + BaseConfig.getImageUrl("toc.gif") + "\" " + "text=\"" + title + "\">\n" + super.renderToc(p_url) + "</tocitem>\n";

        return local;
    }
}
