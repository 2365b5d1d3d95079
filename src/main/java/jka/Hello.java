/*
 * Max object that shows message dialogs and sends the chosen button index on outlet 0. Earlier
 * messages set the button set or a single custom button for the dialog. It also answers platform
 * queries and reports the preferences folder.
 */
package jka;

import util.TypeCodeParser;

import galronor.tools.PlatformSpecific;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jka.mxj.MaxObject;

public class Hello extends MaxObject
	{
		private int messageType = JOptionPane.INFORMATION_MESSAGE;
		private int buttonType = JOptionPane.DEFAULT_OPTION;
		/**
		 * When non-null, the next dialog shows these buttons instead of the buttonType set.
		 * showDialog clears it, so it applies only once.
		 */
		private String[] customOptions = null;
		public Hello( )
		{
		}
		
		public void options( String option) {
			// Only one custom button is kept, and each call replaces the previous one rather than
			// adding to it.
			customOptions = new String[ ] { option };
		}
	
		public void yes_no_cancel( ) {
			buttonType = JOptionPane.YES_NO_CANCEL_OPTION;
		}
	
		public void yes_no( ) {
			buttonType = JOptionPane.YES_NO_OPTION;
		}
	
		public void ok_cancel( ) {
			buttonType = JOptionPane.OK_CANCEL_OPTION;
		}
	
		public void ok( ) {
			buttonType = JOptionPane.DEFAULT_OPTION;
		}
	
		public void bang( ) {
			outletBang( 0);
		}
	
		public void cancel( ) {
			buttonType = JOptionPane.CANCEL_OPTION;
		}
	
		public void warning( String title, String msg) {
			messageType = JOptionPane.WARNING_MESSAGE;
			showDialog( title, msg);
		}
	
		public void error( String title, String msg) {
			messageType = JOptionPane.ERROR_MESSAGE;
			showDialog( title, msg);
		}
	
		public void info( String title, String msg) {
			messageType = JOptionPane.INFORMATION_MESSAGE;
			showDialog( title, msg);
		}
	
		private void showDialog( final String title, final String msg) {
			// The settings of this call are kept now, so a later message can't change them.
			final int buttonType = this.buttonType, messageType = this.messageType;
			final String[] customOptions = this.customOptions;
			// Clearing here makes a custom option last for a single dialog, while the button and
			// message types persist across calls.
			this.customOptions = null;
			SwingUtilities.invokeLater( new Runnable( ) {
				public void run( ) {
					int answer = 0;
					if ( customOptions == null) {
						// The message is split at each <BR> marker, and each piece becomes a
						// separate array element that the dialog shows on its own line.
						answer = JOptionPane.showConfirmDialog( null, TypeCodeParser.parse( msg).split( "<BR>"), TypeCodeParser.parse( title), buttonType, messageType);
					} else {
						answer = JOptionPane.showOptionDialog( null, TypeCodeParser.parse( msg).split( "<BR>"), TypeCodeParser.parse( title), JOptionPane.DEFAULT_OPTION, messageType, null, customOptions, customOptions[ 0 ]);
					}
												
					// This runs later on the event thread, so the answer arrives after the
					// triggering message returns. Closing the dialog yields
					// JOptionPane.CLOSED_OPTION, which is -1.
					outlet( 0, answer);
				}
			});
		}
	
		public void isPlateformPC( )
		{
			outlet( 0, PlatformSpecific.IsWin( false));
		}
	
		public void isPlateformMAC( )
		{
			outlet( 0, PlatformSpecific.IsMac( false));
		}
	
		public void isOSX103( ) {
			if( PlatformSpecific.isOSX103( ))
				outletBang( 0);
		}
	
		public void isOSX104( ) {
			if( PlatformSpecific.isOSX104( ))
				outletBang( 0);
		}
	
		public void isNotOSX103( ) {
			if( ! PlatformSpecific.isOSX103( ))
				outletBang( 0);
		}
	
		public void getPreferencesFolder( String appName) {
			File preferencesFolder = PlatformSpecific.GetUserApplicationConfigurationDirectory( new File( "/tmp"), null);
			// An empty appName reports the folder itself; otherwise appName is appended as a
			// child.
			outlet( 0, conformFileName( appName.length( ) > 0 ? new File( preferencesFolder, appName) : preferencesFolder));
		}
	}
