/*
 * Builds a Swing window that shows the current challenge code and license text and sends its four
 * buttons to a LicenseManager. The constructor that takes a manager lays out the components first
 * and then fills the challenge field and license editor from the manager, so initComponents must
 * run before those setText calls. Send asks the manager for a mail request, Apply stores the
 * edited license, Clear erases both values after confirmation, and Quit only hides the window.
 * Apply and Clear hide the dialog only when they succeed, which lets a modal caller resume.
 */
package com.weldalia.tampura.lic;

import app.ui.WindowUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The main licensing dialog
 */

public class LicenseDialog extends JDialog {
	private JPanel mainPanel = new JPanel();
	private BorderLayout mainLayout = new BorderLayout();
	private JPanel buttonPanel = new JPanel();
	private JPanel centerPanel = new JPanel();
	private JButton clearButton = new JButton();
	private JButton applyButton = new JButton();
	private JButton quitButton = new JButton();
	private JPanel licensePanel = new JPanel();
	private GridBagLayout centerLayout = new GridBagLayout();
	private JPanel infoPanel = new JPanel();
	private Border etchedBorder = BorderFactory.createEtchedBorder(0,
			Color.white, new Color(148, 145, 140));
	private Border codeBorder = new TitledBorder(etchedBorder,
			LicenseStrings.get("COL"));
	private GridBagLayout infoLayout = new GridBagLayout();
	private GridBagLayout licenseLayout = new GridBagLayout();
	private JTextField challengeField = new JTextField();
	private JButton sendButton = new JButton();
	private JEditorPane licenseArea = new JEditorPane();
	private Border licenseEtchedBorder = BorderFactory.createEtchedBorder(0,
			Color.white, new Color(148, 145, 140));
	private Border licenseBorder = new TitledBorder(licenseEtchedBorder,
			LicenseStrings.get("VLIC"));
	/**
	 * Set only by the three-argument constructor, while the other constructors leave it null, so
	 * the button handlers need a dialog built with a manager.
	 */
	private LicenseManager manager;

	/**
	 * Generic form that disposes the window on close and sizes it to its components' preferred
	 * size, with no manager attached.
	 */
	public LicenseDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		try {
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			initComponents();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

/**
 * 
 * @param parent parent Frame
 * @param title dialog title
 * @param manager the calling license manager
 */
	public LicenseDialog(Frame parent, String title, LicenseManager manager) {
		super(parent, title, true);
		try {
			// Hiding on close makes the window's close box act like Quit, so a modal caller
			// blocked in setVisible resumes.
			setDefaultCloseOperation(HIDE_ON_CLOSE);
			initComponents();
			// A fixed 700 by 400 size replaces pack, and centering comes after it so the position
			// is computed from the final size.
			setSize(700, 400);
			WindowUtils.centerWindow(this);
			this.manager = manager;
			// The manager reads can throw IO exceptions, and the catch below only prints them,
			// leaving any field not yet filled empty.
			challengeField.setText(this.manager.getChallenge());
			licenseArea.setText(this.manager.getLicense());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * No-argument form with a fresh Frame as parent and a non-modal dialog.
	 */
	public LicenseDialog() {
		this(new Frame(), "LMDialog", false);
	}

	/**
	 * Puts the buttons in a row at the south and a grid in the center, with the challenge panel in
	 * row 0 at weight 0.4 and the license panel in row 1 at weight 1.0. Extra height is shared by
	 * weight, about 0.4/1.4 = 29% to the top and 71% to the license editor. In the challenge panel
	 * the field spans two columns of row 0 and Send sits in column 1 of row 1. Anchor 10 is
	 * GridBagConstraints.CENTER.
	 */
	private void initComponents() throws Exception {
		mainPanel.setLayout(mainLayout);
		clearButton.setText(LicenseStrings.get("CLEAR"));
		clearButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onClear(e);
			}
		});
		applyButton.setText(LicenseStrings.get("APPLY"));
		applyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onApply(e);
			}
		});
		quitButton.setText(LicenseStrings.get("QUIT"));
		quitButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onQuit(e);
			}
		});
		centerPanel.setLayout(centerLayout);
		infoPanel.setBorder(codeBorder);
		infoPanel.setLayout(infoLayout);
		licensePanel.setLayout(licenseLayout);
		sendButton.setText(LicenseStrings.get("SBYE"));
		sendButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onSend(e);
			}
		});
		licensePanel.setBorder(licenseBorder);
		getContentPane().add(mainPanel);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(applyButton);
		buttonPanel.add(clearButton);
		buttonPanel.add(quitButton);
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		centerPanel.add(licensePanel, new GridBagConstraints(0, 1, 1, 1, 1.0,
				1.0, 10, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		infoPanel.add(sendButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				10, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		infoPanel.add(challengeField, new GridBagConstraints(0, 0, 2, 1, 1.0,
				0.0, 10, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5),
				0, 0));
		licensePanel.add(licenseArea, new GridBagConstraints(0, 0, 1, 1, 1.0,
				1.0, 10, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
		centerPanel.add(infoPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.4,
				10, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
	}

	/**
	 * The manager reads the challenge itself and opens the mail request, and any failure is only
	 * printed.
	 */
	public void onSend(ActionEvent e) {
		try {
			manager.requestLicenseByMail();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void onApply(ActionEvent e) {
		try {
			String licenseCode = licenseArea.getText();
			// Text under 50 characters is rejected before it reaches the manager. For example, a
			// 49-character paste shows the error and keeps the dialog open, and the OK/Cancel
			// answer is ignored.
			if (licenseCode.length() < 50) {
				JOptionPane.showConfirmDialog(this,
						LicenseStrings.get("LICNOK"), LicenseStrings.get("ILCTS"), JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			manager.applyLicense(licenseCode);
			// Hiding the dialog ends the modal wait in the manager's runDialog.
			setVisible(false);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void onClear(ActionEvent e) {
		try {
			int answer = JOptionPane.showConfirmDialog(this,
					LicenseStrings.get("YGER"), LicenseStrings.get("ECCL"),
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			// Only an explicit OK erases. Cancel or closing the confirmation leaves both values
			// unchanged.
			if (answer == JOptionPane.OK_OPTION) {
				manager.reset();
				setVisible(false);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	public void onQuit(ActionEvent e) {
		try {
			setVisible(false);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
