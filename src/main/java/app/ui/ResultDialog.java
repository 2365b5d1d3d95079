package app.ui;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;

public class ResultDialog extends JDialog {
  /**
   * The owner frame given to the constructor, the parent of the error dialogs; null for a dialog
   * owner.
   */
  private Frame owner= null;
  public static final int RESULT_OK= 1;
  public static final int RESULT_YES= 2;
  public static final int RESULT_CANCEL= 4;
  public static final int RESULT_NO= 8;
  /**
   * The default is RESULT_CANCEL, so closing the window without a button counts as a cancel.
   */
  protected int result= RESULT_CANCEL;
  private Vector cursorStack= new Vector();

  public ResultDialog() {
  }

  public ResultDialog(Frame owner)
  {
    super(owner);
    this.owner= owner;
  }

  public ResultDialog(Frame owner, String name, boolean modal)
  {
    super(owner, name, modal);
    this.owner= owner;
  }

  public ResultDialog(Dialog owner, String name, boolean modal)
  {
    super(owner, name, modal);
  }

  protected void showError( Exception e )
  {
    errors.ErrorHandler.show(this.owner, e);
  }

  /**
   * Show this window modal and return the selected option
   */
  public int showModal()
  {
    // For a modal dialog, show blocks until one of the on* handlers hides it, and then the result
    // is read.
    super.show();
    return this.result;
  }

  /**
   * Set the result state to RESULT_OK and close the dialog
   */
  public void onOk(ActionEvent e)
  {
    this.result= ResultDialog.RESULT_OK;
    this.hide();
  }

  /**
   * Set the result state to RESULT_NO and close the dialog
   */
  public void onNo(ActionEvent e)
  {
    this.result= ResultDialog.RESULT_NO;
    this.hide();
  }

  /**
   * Set the result state to RESULT_CANCEL and close the dialog
   */
  public void onCancel(ActionEvent e)
  {
    this.result= ResultDialog.RESULT_CANCEL;
    this.hide();
  }

  /**
   * Set the result state to RESULT_YES and close the dialog
   */
  public void onYes(ActionEvent e)
  {
    this.result= ResultDialog.RESULT_YES;
    this.hide();
  }

  /**
   * Set the size like normal, then centers the window
   */
  @Override
  public void setSize( int width, int height)
  {
    // Every resize also re-centres the window, which moves it again if a location was set before.
    super.setSize(width, height);

    this.centerOnScreen();
  }

  public void centerOnScreen()
  {
    WindowUtils.centerWindow(this);
  }

  /**
   * Hook for subclasses
   */
  public void prepare() throws Exception
  {

  }

  public void pushWaitCursor()
  {
    this.cursorStack.addElement(this.getCursor());

    this.setCursor(new Cursor(java.awt.Frame.WAIT_CURSOR));
  }

  public void popWaitCursor()
  {
    //Remise a une Cursor convenable
    this.setCursor((Cursor)this.cursorStack.remove(this.cursorStack.size()-1));
  }
}
