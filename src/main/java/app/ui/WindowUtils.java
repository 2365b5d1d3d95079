/*
 * Static helpers that place a window relative to the default screen size: a plain component is
 * centered, while a dialog is centered horizontally but placed higher than center.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;

public class WindowUtils {
    
    public static void centerWindow(Component window) {

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        int         width  = window.getWidth(),
                    height = window.getHeight();

        // If the window is larger than the screen the offset is negative, and it is clamped to 0
        // so the top-left corner stays on screen.
        int newX = (int) ((screenSize.getWidth() - width) / 2);
        int newY = (int) ((screenSize.getHeight() - height) / 2);
        if (newX < 0)
            newX = 0;
        if (newY < 0)
            newY = 0;
        window.setLocation(newX, newY);
    }

    /**
     * Overload chosen at compile time for arguments typed as JDialog; a JDialog passed as a
     * Component uses the version above.
     */
    public static void centerWindow(JDialog window) {

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

        int         width  = window.getWidth(),
                    height = window.getHeight();

        int newX = (int) ((screenSize.getWidth() - width) / 2);
        // The vertical offset is about a third of the centered one: a 300-pixel centered gap
        // becomes roughly 100, truncated to an int.
        int newY = (int) ((screenSize.getHeight() - height) / 2 * 0.3333333333333333);
        if (newX < 0)
            newX = 0;
        if (newY < 0)
            newY = 0;
        window.setLocation(newX, newY);
    }
}
