/*
 * Dialog that ignores its close button and shows one centred line of text, which callers replace
 * through showMessage. Each message is also passed to the execution log. Label updates are queued
 * on the Swing event thread, so showMessage can be called from worker threads. getLogStream wraps
 * the dialog in a stream object, and showLater makes it visible from a new thread.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.OutputStream;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A dialog showing a single message line
 */
public class LogDialog extends ResultDialog {
  private JPanel contentPanel= new JPanel();
  private BorderLayout layout= new BorderLayout();
  private JLabel logLabel= new JLabel();

  public LogDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    try
    {
      this.initComponents();
      // The parent's setSize override also centres the dialog on the screen.
      this.setSize( 400, 100 );
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public LogDialog() {
    this(null, "", false);
  }

  private void initComponents() throws Exception
  {
    this.contentPanel.setLayout( this.layout );
    this.logLabel.setHorizontalAlignment(SwingConstants.CENTER);
    this.logLabel.setText("");

    //Ignore the close button
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    this.getContentPane().add(this.contentPanel);
    this.contentPanel.add(this.logLabel, BorderLayout.CENTER);
  }

  public void showMessage(final String msg)
  {
    // Queued updates run in order, so after several quick calls the label shows the last message.
    SwingUtilities.invokeLater(
       new Runnable() {
        public void run()
        {
          logLabel.setText( msg );
        }
      }
    );

    app.util.ExecutionLog.log(msg);
  }

  /**
   * Get an output stream that will display in this window
   */
  public OutputStream getLogStream()
  {
    return new LogDialogStream(this);
  }

  public void showLater()
  {
    //Create a thread to display later
    new Thread() {
      @Override
      public void run()
      {
        // For a modal dialog setVisible blocks until the dialog is hidden; running it on its own
        // thread lets showLater return at once.
        LogDialog.this.setVisible(true);
      }
    }.start();
  }
}
