/*
 * Shows a dialog with read-only HTML text above an editable HTML content area, and a Save button
 * that writes the content to a fixed file on the desktop. Ok and Cancel both call the optional
 * ActionListener with a null event and then hide the dialog, so the listener cannot tell them
 * apart. The four-argument constructor hides Ok and Save after packing, which leaves Cancel as the
 * only visible button.
 */
package com.weldalia.tampura.tools;

import galronor.tools.PlatformSpecific;
import errors.ErrorHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** MessageDialog is a modal dialog that shows a fixed HTML body text and
 * an editable HTML content area.
 *
 * The content can be saved to a file on the desktop; closing the dialog
 * with Ok or Cancel notifies the listener.
 */
public class MessageDialog extends JDialog
{
    /**
     * Called on both Ok and Cancel; null, the value the three-argument constructors leave, means
     * no one is notified.
     */
    private ActionListener listener = null ;

    private JPanel contentPanel = new JPanel() ;
    private BorderLayout borderLayout = new BorderLayout() ;

    private JEditorPane bodyPane = new JEditorPane() ;
    private JEditorPane contentArea = new JEditorPane() ;
    private JPanel buttonPanel = new JPanel() ;
    private JButton okButton = new JButton() ;
    private JButton cancelButton = new JButton() ;
    private JButton saveButton = new JButton() ;

    public MessageDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);
        try
        {
            setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            // layoutComponents forces modal and non-resizable, whatever modal is passed.
            layoutComponents();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public MessageDialog()
    {
        this(new Frame(), "ShowMessageDialog", false);
    }

    public MessageDialog(String title, String body, String content, ActionListener l)
    {
        this(null, title, true);

        bodyPane.setText("<html>" + body + "</html>");
        // The content area is text/html, so content is wrapped in html tags and its markup is
        // rendered.
        contentArea.setText("<html>" + content + "</html>");

        // pack runs while all three buttons are visible, so the window keeps room for them after
        // Ok and Save are hidden.
        pack();

        okButton.setVisible(false) ;
        saveButton.setVisible(false) ;

        listener = l ;
    }

    private void layoutComponents() throws Exception
    {
        contentPanel.setLayout(borderLayout);
        setModal(true);
        setResizable(false);
        bodyPane.setMinimumSize(new Dimension(550, 60));
        bodyPane.setPreferredSize(new Dimension(550, 60));
        bodyPane.setEditable(false);
        bodyPane.setText("This is the body");
        bodyPane.setContentType("text/html");
        // At 60 high the centre panel asks for 550 by 120; the 6 pixel width is stretched by
        // BorderLayout to the panel width.
        contentArea.setMinimumSize(new Dimension(6, 60));
        contentArea.setPreferredSize(new Dimension(6, 60));
        contentArea.setToolTipText("");
        contentArea.setEditable(true);
        contentArea.setText("This is the content");
        contentArea.setContentType("text/html");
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
        saveButton.setText("Save to file");
        saveButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                onSaveToFile(e) ;
            }
        });
        getContentPane().add(contentPanel);
        contentPanel.add(bodyPane, BorderLayout.NORTH);
        contentPanel.add(contentArea, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        buttonPanel.add(saveButton) ;
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
    }

    private void notifyListener()
    {
        if (listener != null)
        {
            // A null event is passed, so a listener must not read the event argument.
            listener.actionPerformed(null) ;
        }
    }

    public void onOkClicked(ActionEvent event)
    {
        notifyListener() ;
        this.hide() ;
    }

    public void onCancelClicked(ActionEvent event)
    {
        notifyListener() ;
        this.hide() ;
    }

    public void onSaveToFile(ActionEvent event)
    {
        try
        {
            File file = new File(PlatformSpecific.GetUserHomeDirectory(new File("/tmp")), "Desktop/" + "TampuraChallenge.txt") ;

            try (OutputStream os = new FileOutputStream(file))
            {
                // For an HTML pane getText returns the document serialised as HTML, not the
                // original content string, and getBytes encodes it with the platform default
                // charset; FileOutputStream replaces any existing file.
                os.write(contentArea.getText().getBytes());
            }

            // The confirmation appears only after the write and close succeed; any failure skips
            // it and goes to ErrorHandler.
            JOptionPane.showMessageDialog(this,
                    "The message is stored in the file " + file.getName() + " on your desktop",
                    "Message saved to file",
                    JOptionPane.INFORMATION_MESSAGE);
        }
        catch (Exception e)
        {
            ErrorHandler.show(this, e) ;
        }
    }

}
