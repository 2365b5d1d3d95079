package html;

import errors.KeyedException;

import util.Ensure;

/**
 * Create an image element<br>
 *
 */
public class Image extends Element {

    private String fileName;

    private String legend;

    /**
     * -1 means unset, and toString then omits the attribute, so width 200 with height -1 gives
     * only width="200".
     */
    private int width = -1, height = -1;

    protected Image(Element p_parent, String p_fileName, String p_legend) throws KeyedException {
        super(p_parent);
        Ensure.ensure(p_fileName != null, "Need a file name");
        Ensure.ensure(p_legend != null, "Need a legend");
        fileName = p_fileName;
        legend = p_legend;
    }

    /**
     * The size is applied after the checks of the basic constructor.
     */
    protected Image(Element p_parent, String p_fileName, String p_legend, int p_width, int p_height) throws KeyedException {
        this(p_parent, p_fileName, p_legend);
        height = p_height;
        width = p_width;
    }

    @Override
    public String toString() {
        String sized_width = (width == -1 ? "" : " width=\"" + width + "\"");
        String sized_height = (height == -1 ? "" : " height=\"" + height + "\"");

        return "<IMG src=\"file://localhost/" + fileName + "\" alt=\"" + legend + "\"" + sized_width + sized_height + ">";
    }
}
