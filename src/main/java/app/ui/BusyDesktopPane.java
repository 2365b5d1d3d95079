/*
 * Desktop pane that shows a wait cursor while busy, stacking the previous cursors so nested
 * pushWaitCursor calls unwind in order.
 */
package app.ui;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JDesktopPane;

import errors.ErrorHandler;

public class BusyDesktopPane extends JDesktopPane {
  private Vector cursorStack = new Vector ();

  protected void reportError (Exception x) { ErrorHandler.show (this, x); }

  public void pushWaitCursor () {
    cursorStack.addElement (getCursor ());
    this.setCursor (new Cursor (Cursor.WAIT_CURSOR));
  }

  /**
   * Needs a matching earlier push.
   */
  public void popCursor () {
    this.setCursor ((Cursor) cursorStack.remove (cursorStack.size () - 1));
  }


}
