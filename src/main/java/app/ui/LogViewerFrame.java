/*
 * Collects text sent by log streams into a buffer and mirrors it in a read-only text area, under a
 * toolbar to save, print, clear or switch the display mode. appendMessage stores every message in
 * logBuffer unless the silent mode is selected. In screen mode it also appends the text to the
 * area on the Swing event thread; in other stored modes it only marks the area stale. The pending
 * flag links the two: reset copies the whole buffer into the area only when pending is false, then
 * sets it true. The constructor, the clear button and mode changes all end in reset.
 */
package app.ui;

import galronor.tools.PlatformSpecific;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A small window used to display the logs
 */
public class LogViewerFrame extends BaseFrame implements FileTarget, Serializable
{
	/**
	 * Read only by the trimming branch of appendMessage. As the buffer's initial capacity it does
	 * not cap the buffer's growth.
	 */
	private static final int MAX_LOG_CHARS= 150000;
	private StringBuffer logBuffer= new StringBuffer(LogViewerFrame.MAX_LOG_CHARS);
	/**
	 * False means the text area must be reloaded from the buffer on the next reset. Starting true
	 * keeps reset idle until apply has written the header.
	 */
	private boolean pending= true;

	//Choices
	private static String screenMode= galronor.translation.FrenchStrings.SHOW_MESSAGES;
	private static String fileMode= galronor.translation.FrenchStrings.REMEMBER_HIDE;
	private static String silentMode= galronor.translation.FrenchStrings.IGNORE_MESSAGES;
	/**
	 * The constructor does not add this value to the combo; appendMessage still tests for it.
	 */
	private static String hiddenMode= galronor.translation.FrenchStrings.SHOW_TRACES_LIMIT;

	private JTextArea logArea= new JTextArea();
	private JScrollPane scrollPane= new JScrollPane();
	private JPanel buttonPanel= new JPanel();
	private JButton refreshButton= new JButton();
	private JButton saveButton= new JButton();
	private FlowLayout buttonLayout= new FlowLayout();
	private JComboBox modeCombo= new JComboBox();
	private JButton printButton= new JButton();

	public LogViewerFrame()
	{
		this("");
	}

	public LogViewerFrame(String name) {
		try {
			this.initComponents();
			this.setTitle(name);
			this.setSize( 950, 200 );

			//Position en bas a gauche
			Dimension screen= Toolkit.getDefaultToolkit().getScreenSize();
			int h= this.getHeight();

			// setSize has already centred the frame; this moves it to the left edge, 30 pixels
			// above the screen bottom, e.g. a 1080-pixel screen and 200-pixel frame give y = 850.
			this.setLocation(0, (int)((screen.height-h)-30));

			// Adding the first item selects it and fires an item event that reaches reset while
			// pending is still true, so nothing is painted yet.
			this.modeCombo.addItem(LogViewerFrame.screenMode);
			this.modeCombo.addItem(LogViewerFrame.fileMode);
			this.modeCombo.addItem(LogViewerFrame.silentMode);
			this.modeCombo.setSelectedItem(LogViewerFrame.screenMode);

			this.apply(); //init
		}
		catch(Exception e)
		{
  			this.showError( e );
		}
	}

	private void initComponents() throws Exception
	{
		this.logArea.setBorder(BorderFactory.createEtchedBorder());
		this.logArea.setEditable(false);
		this.logArea.setFont(new Font("Dialog", Font.PLAIN, 14));
		this.refreshButton.setFont(new Font("Dialog", Font.PLAIN, 10));
		this.refreshButton.setMargin(new Insets(0, 10, 0, 10));
		this.refreshButton.setText(galronor.translation.FrenchStrings.CLEAR);
		this.refreshButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					onRefresh(e);
				}
			}
		);
		this.saveButton.setFont(new Font("Dialog", Font.PLAIN, 10));
		this.saveButton.setMargin(new Insets(0, 10, 0, 10));
		this.saveButton.setText(galronor.translation.FrenchStrings.SAVE);
		this.saveButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e)
				{
					onSave(e);
				}
			}
		);
		this.buttonPanel.setLayout(this.buttonLayout);
		this.buttonLayout.setAlignment(FlowLayout.LEFT);
		this.buttonLayout.setVgap(1);
		this.modeCombo.setMaximumRowCount(3);
		this.modeCombo.addItemListener(
			new ItemListener() {
				public void itemStateChanged(ItemEvent e)
				{
					onModeChanged(e);
				}
			}
		);
		this.printButton.setIcon(new ImageIcon(galronor.config.BaseConfig.getImageUrl("printer.gif")));
		this.printButton.setMargin(new Insets(0, 2, 0, 2));
		this.printButton.addActionListener(
			new ActionListener() {
			  public void actionPerformed(ActionEvent e)
			  {
				onPrint(e);
			  }
			}
		);

		this.getContentPane().add(this.scrollPane, BorderLayout.CENTER);
		this.getContentPane().add(this.buttonPanel, BorderLayout.NORTH);
		this.buttonPanel.add(this.saveButton, null);
		this.buttonPanel.add(this.printButton, null);
		this.buttonPanel.add(this.refreshButton, null);
		this.buttonPanel.add(this.modeCombo, null);
		this.scrollPane.getViewport().add(this.logArea, null);
	}

	/**
	 * Clear the log and restart it with the system information
	 */
	public void apply()
	{
		// Clearing discards every earlier message; reset below then replaces the area's text with
		// just the header.
		this.logBuffer.setLength(0);

		//Add some useful informations to the top of the log file
		String init= "***************************\n"+ galronor.tools.SystemInfo.summary()+"\n**************************\n";

		this.logBuffer.append(init);
		this.pending= false;
		this.reset();
	}

	/**
	 * Called by streams
	 */
	public void appendMessage(String message)
	{
		Object mode= this.modeCombo.getSelectedItem();

		//Do nothing
		if( mode.equals(LogViewerFrame.silentMode) ) return;

		//Keep only the last characters
		if( mode.equals(LogViewerFrame.hiddenMode) )
		{
			// Example: 149000 buffered plus a 2000-character message exceeds 150000, so the oldest
			// 75000 characters go, leaving 74000 before the append.
			if((this.logBuffer.length()+message.length()) > LogViewerFrame.MAX_LOG_CHARS)
			{
				this.logBuffer.delete(0, LogViewerFrame.MAX_LOG_CHARS/2);
			}

			// After trimming the message follows the screen path; the text area itself is never
			// trimmed here.
			mode= LogViewerFrame.screenMode;
		}

		if( mode.equals(LogViewerFrame.screenMode) )
		{
			//Append message
			this.logBuffer.append(message);

			//Append only the new message to the text area
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run()
					{
						// Only the new text is appended, which avoids copying the whole buffer for
						// each message.
						logArea.append(message);
					}
				}
			);
		}
		else
		{
			//Keep the message, the text area will be refreshed later
			this.logBuffer.append(message);
			// The next reset, e.g. on switching back to screen mode, then reloads the whole buffer
			// including these messages.
			this.pending= false;
		}
	}

	/**
	 * True when messages are shown on screen
	 */
	public boolean isReady()
	{
		return this.modeCombo.getSelectedItem().equals(LogViewerFrame.screenMode);
	}

	/**
	 * Ask for a file and save the log into it
	 */
	public void prepare()
	{
		try
		{
      // Any result other than approval, such as cancel, writes nothing.
      AppFileChooser picker= new AppFileChooser((JFrame)null, AppFileChooser.MODE_CUSTOM, galronor.translation.FrenchStrings.SAVE_HISTORY, galronor.config.BaseConfig.getTemporaryDirectory().getAbsolutePath(), "log", galronor.translation.FrenchStrings.HISTORY_FILE);
			if( picker.chooseFile() == JFileChooser.APPROVE_OPTION )
			{
				try (OutputStream out= new FileOutputStream(picker.getFilePath())) {
					// getBytes uses the platform default charset. The stream is closed even if the
					// write fails, and the error goes to showError.
					out.write(this.logBuffer.toString().getBytes());
				}
			}
		}
		catch(Exception e)
		{
			this.showError(e);
		}
	}

	void onRefresh(ActionEvent e) {
		try {
			this.apply();
		}
		catch (Exception ex) {
			this.showError(ex);
		}
	}

	void onSave(ActionEvent e) {
		try {
			this.prepare();
		}
		catch (Exception ex) {
			this.showError(ex);
		}
	}

	public OutputStream openStream()
	{
		return new LogViewerStream(this);
	}

	void onModeChanged(ItemEvent e) {
		try {
			// One selection change fires a deselect and a select event. The first reset reloads a
			// stale area and sets pending, so the second does nothing.
			this.reset();
		}
		catch (Exception ex) {
			this.showError(ex);
		}
	}

	public void reset()
	{
		if( ! this.pending )
		{
			this.pending= true;

			// The buffer is copied now on the calling thread and shown later on the event thread;
			// setText replaces all text already in the area.
			final String content= this.logBuffer.toString();

			//Replace the text area content with the whole log
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run()
					{
						logArea.setText(content);
					}
				}
			);
		}
	}

	void onPrint(ActionEvent e) {
		try {
      // Printing uses an HTML copy of the whole buffer, not the text area, so it includes messages
      // stored while screen mode was off.
      html.Document2 doc= new html.Document2(this.getTitle());
      // The buffer's markup characters are escaped, so the text prints as it is.
      doc.appendBody("<CODE>"+ this.logBuffer.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")+"</CODE>");

      //Create a temporary HTML file with the log
      doc.disableAutoFlush();
      String path= doc.writeTempFile(galronor.config.BaseConfig.getTemporaryDirectory(), "Alex Martin");

      PlatformSpecific.ShowHtmlDoc(new File(path));
    }
		catch (Exception ex) {
			this.showError(ex);
		}
	}
}
