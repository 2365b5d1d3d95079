/*
 * Shows any Throwable to the user as a Swing message dialog whose title depends on the exception
 * type. The public show methods rethrow their argument so that the catch clauses pick a private
 * overload, and each overload calls showMessage with a title and two flags. showMessage opens a
 * dialog, or logs the text once disableDialogs has cleared the shared static flag, and then prints
 * the stack trace either way. Input and selection problems force a dialog even when dialogs are
 * disabled.
 */
package errors;

import java.awt.Component;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Calendar;

import javax.swing.JOptionPane;

import galronor.config.BaseConfig;
import galronor.translation.FrenchStrings;

public class ErrorHandler {
	/**
	 * Shared by all callers, and nothing here sets it back to true once disableDialogs has cleared
	 * it.
	 */
	private static boolean enabled = true;

	public static void disableDialogs() {
		enabled = false;
	}

	private static void
		showMessage (Component parent, String title, Throwable t, boolean gravite, boolean force) {
		// Falls back to toString when the message is null or empty. Splitting on ':' makes
		// JOptionPane show each part on its own line, so "[X] : y" appears as two lines.
		String msg = t.getMessage ();
		if (msg == null || msg.length () == 0) {
			msg = t.toString ();
		}
		if (enabled || force) {
			// gravite selects the error icon, which only the unexpected-error branches use; every
			// other case gets the warning icon.
			JOptionPane.showMessageDialog (parent, msg.split (":"),
											title, gravite ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE);
		} else {
			BaseConfig.logMessage ("Error : " + title + '\n' + msg);
		}
		t.printStackTrace(BaseConfig.getDebugStream());
		t.printStackTrace();
	}

	private static void show (Component parent, ProblemException e) {
		showMessage (parent, FrenchStrings.BAD_INPUT,  e, false, true);
	}

	private static void show (Component parent, SelectionException e) {
		showMessage (parent, FrenchStrings.BAD_SELECTION,  e, false, true);
	}

	private static void show (Component parent, SQLException e) {
		e.printStackTrace ();
		showMessage (parent, FrenchStrings.DB_ACCESS_ERROR,  e, false, false);
	}

	private static void show (Component parent, IOException e) {
		showMessage (parent, FrenchStrings.FILE_IO_ERROR,  e, false, false);
	}

	private static void show (Component parent, AppException e) {
		showMessage (parent, FrenchStrings.OPERATION_ERROR,  e, false, false);
	}
	
	public static void show (Throwable e) {
		show (null, e);
	}
	
	public static void show (Component parent, Throwable e) {
		// Rethrow to dispatch on the runtime type of the exception
		try {
			// If e is null, throw raises a NullPointerException, which the Exception branch
			// handles. Subclass catches must come before the AppException catch, so
			// ProblemException and SelectionException get their own titles, while KeyedException
			// and WarningException fall into the AppException branch.
			throw e;
		} catch (ProblemException pb) {
			show (parent, pb);
		} catch (IOException io) {
			show (parent, io);
		} catch (SelectionException se) {
			show (parent, se);
		} catch (AppException ae) {
			show (parent, ae);
		} catch (SQLException sql) {
			show (parent, sql);
		} catch (Exception others) {
			// Unexpected errors first log the time and the exception class before the dialog is
			// shown.
			String classe = others.getClass ().toString ();
			BaseConfig.logMessage ("\r\n" + Calendar.getInstance ().getTime ());
			BaseConfig.logMessage ("CLASS=" + classe) ;
			others.printStackTrace (BaseConfig.getDebugStream ());
			others.printStackTrace();
			showMessage (parent, FrenchStrings.UNEXPECTED_ERROR, others, true, false);
		} catch (Throwable t) {
			String classe = t.getClass ().toString ();
			BaseConfig.logMessage ("\r\n" + Calendar.getInstance ().getTime ());
			BaseConfig.logMessage ("CLASS=" + classe) ;
			t.printStackTrace (BaseConfig.getDebugStream ());
			showMessage (parent, FrenchStrings.UNEXPECTED_ERROR, t, true, false);
		}
	}
}
