/*
 * Creates an in-page hyperlink whose text is the target's toString and whose href is a fragment
 * holding the linked element's name.
 */
package html;

import errors.KeyedException;

import util.Ensure;

/**
 * Point to an anchor element<br>
 * When created, subscribe to the anchor
 *
 */
public class Link extends Element {

    private Object target;

    private Element linked;

    public Link(Object p_target, Element p_linked) throws KeyedException {
        Ensure.ensure(p_linked != null, "Need a linked object");
        Ensure.ensure(p_target != null, "Need a name");
        linked = p_linked;
        target = p_target;
        // Registering makes the linked element wrap its output in a DIV with that id.
        linked.addAnchor(this);
    }

    @Override
    public String toString() {
        return "<A href=\"#" + linked.getName() + "\">" + target.toString() + "</A>";
    }
}
