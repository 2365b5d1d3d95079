/*
 * Shows a dialog with read-only HTML text above an editable plain-text response, and hands the
 * response text to a MessageListener when Ok is pressed. The text constructor builds the panes
 * through layoutComponents, fills them, packs the window and passes it to
 * WindowUtils.centerWindow. Load replaces the response with a fixed file from the desktop, and
 * Cancel hides the dialog without calling the listener.
 */
package com.weldalia.tampura.tools;

import galronor.tools.PlatformSpecific;

import app.ui.WindowUtils;
import errors.ErrorHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Modal dialog with an HTML body text and an editable plain text response,
 * which can be loaded from a file on the desktop and is passed to the callback on Ok.
 */
public class FileLoadDialog extends JDialog
{
    private MessageListener callback ;

    private JPanel contentPanel = new JPanel() ;
    private BorderLayout borderLayout = new BorderLayout() ;

    private JEditorPane bodyPane = new JEditorPane() ;
    private JEditorPane responsePane = new JEditorPane() ;
    private JPanel buttonPanel = new JPanel() ;
    private JButton okButton = new JButton() ;
    private JButton cancelButton = new JButton() ;
    private JButton loadButton = new JButton() ;

    public FileLoadDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        try
        {
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            // layoutComponents calls setModal(true), so the dialog ends up modal whatever value
            // modal holds.
            layoutComponents();
        }
        catch (Exception exception)
        {
            // A failure while building the layout is only printed, and the dialog keeps whatever
            // components were added before it.
            exception.printStackTrace();
        }
    }

    public FileLoadDialog()
    {
        this(new Frame(), "ShowMessageDialog", false);
    }

    public FileLoadDialog(String title, String body, String emptyResponse)
    {
        this(null, title, true);

        bodyPane.setText("<html>" + body + "</html>") ;

        responsePane.setText(emptyResponse);

        // pack runs after the text is set; the centre panel asks for 550 by 180 (60 body plus 120
        // response), the width taken from the body because BorderLayout uses the widest region.
        pack();
        WindowUtils.centerWindow(this) ;
    }

    public void setCallback(MessageListener l)
    {
        callback = l ;
    }

    private void layoutComponents() throws Exception
    {
        contentPanel.setLayout(borderLayout) ;
        setModal(true);
        setResizable(true);
        bodyPane.setMinimumSize(new Dimension(550, 60));
        bodyPane.setPreferredSize(new Dimension(550, 60));
        bodyPane.setEditable(false);
        bodyPane.setText("This is the body");
        bodyPane.setContentType("text/html");

        responsePane.setBorder(BorderFactory.createEtchedBorder()) ;
        // The 6 pixel width never limits the pane, since BorderLayout stretches the centre region
        // across the whole panel.
        responsePane.setMinimumSize(new Dimension(6, 120));
        responsePane.setPreferredSize(new Dimension(6, 120));
        responsePane.setToolTipText("");
        responsePane.setEditable(true);
        responsePane.setText("This is the content");
        responsePane.setContentType("text/plain");

        okButton.setText("Ok");
        okButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                onOkClicked(e);
            }
        });
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                onCancelClicked(e);
            }
        });
        loadButton.setText("Load from file");
        loadButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent ev)
            {
                onLoadFromFile(ev) ;
            }
        }) ;
        getContentPane().add(contentPanel);
        contentPanel.add(bodyPane, BorderLayout.NORTH);
        contentPanel.add(responsePane, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(loadButton) ;
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
    }

    public void onOkClicked(ActionEvent event)
    {
        // The text is read before the dialog hides; callback must already have been set through
        // setCallback.
        callback.onMessage(responsePane.getText());
        this.hide() ;
    }

    public void onCancelClicked(ActionEvent event)
    {
        // Hides without calling the callback; the typed text stays in the pane.
        this.hide() ;
    }

    public void onLoadFromFile(ActionEvent event)
    {
        try
        {
            // The file is Desktop/TampuraResponse.txt under the directory PlatformSpecific
            // returns, with /tmp passed as the argument.
            File file = new File(PlatformSpecific.GetUserHomeDirectory(new File("/tmp")), "Desktop/" + "TampuraResponse.txt") ;

            // showMessageDialog blocks until the notice is closed, which gives time to place the
            // file before it is read.
            JOptionPane.showMessageDialog(this,
                    "Put the file " + file.getName() + " on your desktop, it will be loaded",
                    "Preparing to load file",
                    JOptionPane.INFORMATION_MESSAGE);

            // A missing or unreadable file throws to the catch below and leaves the previous
            // response in place; try-with-resources closes the stream either way.
            try (InputStream is = new FileInputStream(file))
            {
                // The whole file is read, an empty one too, and decoded with the platform default
                // charset.
                String resp = new String(is.readAllBytes()) ;
                responsePane.setText(resp) ;
            }
        }
        catch (Exception e)
        {
            ErrorHandler.show(this, e) ;
        }
    }
}
