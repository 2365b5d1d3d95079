package app.ui;

import java.awt.Cursor;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class WaitCursorPanel extends JPanel {
	private Vector cursorStack= new Vector();

	public WaitCursorPanel() {
		super( );
	}

	protected void showError( Exception e )
	{
    // There is no owner frame unless a subclass overrides getOwnerFrame.
    errors.ErrorHandler.show(this.getOwnerFrame(), e);
	}

	/**
	 * Get the owner window for error management
	 */
	public JFrame getOwnerFrame()
	{
		return null;
	}

	protected void pushWaitCursor()
	{
		// Calls must come in pairs; each push saves the current cursor so nested waits restore it
		// in reverse order.
		this.cursorStack.addElement( this.getCursor() );

		this.setCursor( new Cursor( java.awt.Frame.WAIT_CURSOR ) );
	}

	protected void popWaitCursor()
	{
		//Remise a une Cursor convenable
		this.setCursor( (Cursor)this.cursorStack.remove(this.cursorStack.size()-1) );
	}

	public void onActivate()
	{
		//To be overridden
	}
}
