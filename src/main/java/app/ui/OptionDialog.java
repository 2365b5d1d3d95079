/*
 * Modal dialog showing a read-only, word-wrapped message above a row of up to six buttons picked
 * by a bit mask. Every constructor calls configure, which builds the component tree, hides all
 * buttons and then shows only those whose flag bits are set in the mask. Each button's listener
 * hands off to a handler; the two user buttons store their own flag as the result and hide the
 * dialog, while the others use handlers from ResultDialog. Callers may insert extra rows above the
 * button bar with addGridRow and rename the user buttons with setUserButtonLabel before showing
 * the dialog.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import galronor.translation.FrenchStrings;

/**
 * A user dialog with a configurable set of buttons.
 */
public class OptionDialog extends ResultDialog {
    /**
     * Root panel: the message scroll pane sits in its center and buttonPanel in its south.
     */
    JPanel mainPanel = new JPanel();
    /**
     * Grid row that the next addGridRow call will fill; it grows by one with each call.
     */
    private int nextRow = 0;

    /** Flag that shows user button #1. */
    public static final int FLAG_USER1   = 0x0400;

    /** Flag that shows user button #2. */
    public static final int FLAG_USER2    = 0x0800;

    /**
     * Layout of mainPanel.
     */
    BorderLayout contentLayout = new BorderLayout();
    JPanel       centerPanel = new JPanel();
    JScrollPane  scrollPane = new JScrollPane();
    JTextArea    messageArea = new JTextArea();

    /**
     * The lower part of the dialog, with the extra cells and the button bar.
     */
    private JPanel buttonPanel = new JPanel();

    /**
     * Holds the caller-added rows, one component per GridBag row.
     */
    private JPanel   gridPanel = new JPanel();

    private JButton cancelButton = new JButton();
    private JButton noButton     = new JButton();
    private JPanel  buttonBar    = new PlatformAlignedPanel();
    private JButton submitButton = new JButton();
    private JButton user2Button  = new JButton();
    private JButton user1Button  = new JButton();
    private JButton yesButton    = new JButton();

    private GridBagLayout centerLayout = new GridBagLayout();
    private GridBagLayout southLayout  = new GridBagLayout();
    private GridBagLayout gridLayout   = new GridBagLayout();

    public OptionDialog(Frame owner, String title, String message, int buttons) {
        super(owner, title, true);
        configure(title, message, buttons);
    }

    public OptionDialog(Dialog owner, String title, String message, int buttons) {
        super(owner, title, true);
        configure(title, message, buttons);
    }

    public OptionDialog(String title, String message, int buttons) {
        super((Frame)null, title, true);
        configure(title, message, buttons);
    }

    /**
     * Any exception thrown while building is passed to showError instead of escaping the
     * constructor, so a dialog object is still returned.
     */
    private void configure(String title, String message, int buttons) {
        try {
            buildComponents();
            setTitle(title);
            messageArea.setText(message);

            // Every button is hidden first, so only bits present in the mask end up visible; a
            // mask of RESULT_YES | RESULT_NO shows exactly Yes and No.
            submitButton.setVisible(false);
            yesButton.setVisible(false);
            noButton.setVisible(false);
            cancelButton.setVisible(false);
            user1Button.setVisible(false);
            user2Button.setVisible(false);

            // Submit
            if ((buttons & RESULT_OK) == RESULT_OK) {
                submitButton.setVisible(true);
                submitButton.setText(FrenchStrings.OK);
            }
            // Yes
            if ((buttons & RESULT_YES) == RESULT_YES) {
                yesButton.setVisible(true);
                yesButton.setText(FrenchStrings.YES_LABEL);
            }
            // Cancel
            if ((buttons & RESULT_CANCEL) == RESULT_CANCEL) {
                cancelButton.setVisible(true);
                cancelButton.setText(FrenchStrings.CANCEL);
            }
            // No
            if ((buttons & RESULT_NO) == RESULT_NO) {
                noButton.setVisible(true);
                noButton.setText(FrenchStrings.NO_LABEL);
            }

            // User buttons keep the placeholder labels "User 1" and "User 2" until
            // setUserButtonLabel is called.
            if ((buttons & FLAG_USER1) == FLAG_USER1) {
                user1Button.setVisible(true);
            }

            if ((buttons & FLAG_USER2) == FLAG_USER2) {
                user2Button.setVisible(true);
            }

            // A fixed size is used instead of pack, so a long message scrolls rather than growing
            // the dialog.
            setSize(550, 200);
        }
        catch (Exception ex) {
            showError(ex);
        }
    }

    public OptionDialog() {
        // Default dialog: no owner, empty title and message, and only the OK button.
        this((Frame)null, "", "", RESULT_OK);
    }

    /**
     * Builds and wires the whole component tree; configure calls it once per dialog, and a second
     * call would add each child and each button listener again.
     */
    void buildComponents()
            throws Exception {
        mainPanel.setLayout(contentLayout);
        mainPanel.setMinimumSize(new Dimension(400, 95));
        mainPanel.setPreferredSize(new Dimension(400, 95));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModal(true);
        // Horizontal scrolling is turned off and line wrapping turned on, so long messages wrap
        // and scroll only vertically.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.getViewport().setBackground(SystemColor.window);
        scrollPane.setBorder(null);
        scrollPane.setMinimumSize(new Dimension(24, 60));
        scrollPane.setPreferredSize(new Dimension(390, 60));
        messageArea.setBackground(SystemColor.window);
        messageArea.setBorder(null);
        messageArea.setEditable(false);
        // Placeholder text; configure replaces it with the real message right after this method
        // returns.
        messageArea.setText("jTextArea1");
        messageArea.setLineWrap(true);
        messageArea.setWrapStyleWord(true);
        centerPanel.setLayout(centerLayout);
        centerPanel.setBackground(SystemColor.window);
        gridPanel.setLayout(gridLayout);
        gridPanel.setBackground(SystemColor.window);
        // Default labels; configure overwrites them with localized strings for the buttons it
        // shows.
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onCancel(e);
            }
        });
        noButton.setText("No");
        noButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onNo(e);
            }
        });
        buttonBar.setBackground(SystemColor.window);
        submitButton.setText("Submit");
        submitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOk(e);
            }
        });
        user2Button.setText("User 2");
        user2Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onUser2(e);
            }
        });
        user1Button.setText("User 1");
        user1Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onUser1(e);
            }
        });
        yesButton.setText("Yes");
        yesButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onYes(e);
            }
        });
        buttonPanel.setLayout(southLayout);
        buttonPanel.setBackground(SystemColor.window);
        this.getContentPane().add(mainPanel);
        mainPanel.add(centerPanel, BorderLayout.CENTER);
        centerPanel.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                           , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        // Insertion order fixes the left-to-right order of the buttons in the bar.
        buttonBar.add(yesButton, null);
        buttonBar.add(noButton, null);
        buttonBar.add(submitButton, null);
        buttonBar.add(user2Button, null);
        buttonBar.add(user1Button, null);
        buttonBar.add(cancelButton, null);
        // Inside buttonPanel the extra rows take grid row 0 and the button bar row 1, so caller
        // rows always appear above the buttons.
        buttonPanel.add(gridPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                          , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
        buttonPanel.add(buttonBar, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                                                          , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 5, 5), 0, 0));
        scrollPane.getViewport().add(messageArea, null);
    }

    /**
     * The flag is tested bit by bit, so FLAG_USER1 | FLAG_USER2 renames both buttons and a value
     * with neither bit changes nothing.
     */
    public void setUserButtonLabel(int flag /* = FLAG_USER1 or FLAG_USER2 */, String text) {
        if ((flag & FLAG_USER1) == FLAG_USER1) {
            user1Button.setText(text);
        }
        if ((flag & FLAG_USER2) == FLAG_USER2) {
            user2Button.setText(text);
        }
    }

    /**
     * Stores the flag and hides the dialog; for a modal dialog, hiding it lets the call that
     * showed it return so the caller can read result.
     */
    void onUser1(ActionEvent e) {
        result = FLAG_USER1;
        this.setVisible(false);
    }

    void onUser2(ActionEvent e) {
        result = FLAG_USER2;
        this.setVisible(false);
    }

    /**
     * Adds a new component to the extra section for options.
     * @param component the custom block.
     */
    public void addGridRow(Component component) {
        // Each component spans the full width of its own row with an 8-pixel gap below; a weighty
        // of 0 stops rows from stretching vertically.
        gridPanel.add(component, new GridBagConstraints(0, nextRow, 1, 1, 1.0, 0.0
                                                        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 8, 0), 0, 0));
        ++nextRow;
    }
}
