/*
 * Wraps text in a P tag and escapes < and > unless it was built with escaping off; for example a<b
 * renders as <P>a&lt;b</P>.
 */
package html;

import errors.KeyedException;

import util.Ensure;

public class Paragraph extends Element {

    private String text;

    /**
     * True by default, so the two-argument constructor always escapes.
     */
    private boolean escapeHtml = true;

    protected Paragraph(Element p_parent, String p_text) throws KeyedException {
        super(p_parent);
        Ensure.ensure(p_text != null, "Need a text");
        text = p_text;
    }

    protected Paragraph(Element p_parent, String p_text, boolean p_escapeHtml) throws KeyedException {
        this(p_parent, p_text);
        escapeHtml = p_escapeHtml;
    }

    @Override
    public String toString() {
        if (escapeHtml) {
            return "<P>" + text.replaceAll("<", "&lt;").replaceAll(">", "&gt;") + "</P>";
        } else {
            return "<P>" + text + "</P>";
        }
    }
}
