package app.ui;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Frame avec quelques fonctionnalités
 */
public class BaseFrame extends JFrame {
  /**
   * Stack of saved cursors; each push needs a matching pop.
   */
  private Vector cursorStack= new Vector();

  public BaseFrame() {
    super( );
  }


  protected void showError(Exception exp)
  {
    errors.ErrorHandler.show(this, exp);
  }

  /**
   * Set the size like normal, then centers the window
   */
  @Override
  public void setSize( int width, int height)
  {
    // A setLocation call must come after setSize, because setSize centres the window again.
    super.setSize(width, height);
    this.centerWindow();
  }

  /**
   * Center the window on the screen
   */
  public void centerWindow()
  {
    WindowUtils.centerWindow(this);
  }

  protected void pushWaitCursor()
  {
    this.cursorStack.addElement( this.getCursor() );

    this.setCursor( new Cursor( java.awt.Frame.WAIT_CURSOR ) );
  }

  protected void popWaitCursor()
  {
    //Remise a une Cursor convenable
    this.setCursor( (Cursor)this.cursorStack.remove(this.cursorStack.size()-1) );
  }
}
