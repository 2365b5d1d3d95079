package app.util;

import galronor.tools.Assert;

import app.ui.FileTarget;
import app.ui.LogViewerFrame;

import errors.KeyedException;

import java.io.OutputStream;

import javax.swing.SwingUtilities;

/**
 * This class maintains the execution history.
 */
public class ExecutionLog {
    private static FileTarget history;

    public ExecutionLog() {
        super();
    }
    
    /**
     * Throws only when ok is false, always with the key EX_BAD_CONDITION and msg as detail.
     */
    public static void check(boolean ok, String msg) throws KeyedException {
        if (!ok) {
            throw new KeyedException("EX_BAD_CONDITION", msg);
        }
    }
    
    public static void failUnknownCase() throws KeyedException {
        check(false, "Unknown case !!!");
    }
    
    public static void fail(String msg) throws KeyedException {
        check( false, msg );
    }
    
    /**
     * Logs msg and appends it, followed by a line break, to the execution history.
     * @param msg to output
     */
    public static void log(String msg) {
        // The message also reaches the Assert log, whether or not a history exists.
        Assert.logMessage(msg);
        
        // The text and its line break are passed as two separate writes.
        appendToHistory(msg);
        appendToHistory("\n");
    }
    
    /**
     * Writes the message to a Text History.
     */
    private static void appendToHistory(String msg)
    {
        // Creates the default viewer on first use and writes to its text.
        try {
            getOutputStream().write(msg.getBytes());
        } catch (java.io.IOException e) {
            Assert.logError(e.toString());
        }
    }
    
    public static void ensureHistory() { 
        if ( history == null ) {
            // Lazily created once; later calls reuse it until setHistory replaces it.
            final LogViewerFrame frame = new LogViewerFrame( "Historique d'ex\u00e9cution" );
            // Shown from the event thread, where the frame's own text updates run.
            SwingUtilities.invokeLater(
                new Runnable() { 
                    public void run() { 
                        frame.setVisible(true);
                    }
                }
            );
            history = frame;
        }
        
        if ( history.isValid() && !history.isReady() ) {
            // Validation is deferred to the Swing event thread rather than run on the caller's
            // thread.
            SwingUtilities.invokeLater(
                new Runnable() { 
                    public void run() { 
                        history.validate();   
                    }
                }
            );
        }
    }


    public static void setHistory( FileTarget aHistory ) {
        // Null is accepted; the next ensureHistory call then builds a default viewer.
        history = aHistory;
        if ( history == null ) {
            return;
        }
        if ( history.isValid() ) {
            SwingUtilities.invokeLater(
               new Runnable() { 
                  public void run() { 
                     history.validate();   
                  }
               }
            );
         }
    }
    
    public static OutputStream getOutputStream() { 
        ensureHistory();
        return history.openStream();
    }
}
