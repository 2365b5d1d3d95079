package app.ui;

import galronor.tools.Assert;

/**
 * A handler that reports unsupported calls.
 */
public class UnsupportedHandler extends BaseFrame {

    /**
     * Reports an unsupported case.
     */
    public void onUnsupported(String command) {
        // Every call reaches Assert.unknownCase; the argument is ignored.
        Assert.unknownCase();
    }

    /**
     * The toggle state is ignored.
     */
    public void onUnsupportedToggle(boolean state) {
        Assert.unknownCase();
    }

}
