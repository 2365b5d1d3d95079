package app.ui;

import galronor.tools.Assert;

/**
 * Обработчик, сообщающий о неподдерживаемых вызовах.
 */
public class UnsupportedHandler extends BaseFrame {

    /**
     * Сообщает о неподдерживаемом случае.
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
