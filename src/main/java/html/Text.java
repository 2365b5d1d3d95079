/*
 * Emits its content verbatim with no escaping, which is how Document2.appendBody puts raw HTML
 * into the page.
 */
package html;

import errors.KeyedException;

import util.Ensure;

/**
 * A piece of text<br>
 *
 */
public class Text extends Element {

    private String content;

    protected Text(Element p_parent, String p_text) throws KeyedException {
        super(p_parent);
        Ensure.ensure(p_text != null, "Need a text");
        content = p_text;
    }

    @Override
    public String toString() {
        return content;
    }
}
