/*
 * Max object that lets the user pick an audio file and sends its Max-style path out of outlet 0.
 * selectAudioFile starts a thread that looks up the last folder stored under a key and shows a
 * modal dialog wrapping one static JFileChooser. On approval it stores the chosen file's folder
 * back under that key. The chooser and dialog are built lazily, once, and a thread started at
 * class load builds them ahead of the first request. A static busy flag refuses new requests while
 * a selection is running.
 */
package com.weldalia.tampura.tools;

import com.weldalia.tampura.config.TampuraPreferences;

import app.ui.WindowUtils;
import util.TypeCodeParser;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JRootPane;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import jka.mxj.MaxObject;

/**
 * This is the class that opens a file chooser browser for the user to choose a file.
 */
public class MaxSelectFile extends MaxObject
{
    public MaxSelectFile()
    {
        // declare one inlet and one outlet
        declareIO(1, 1);
        setInletAssist(0,"message");
        setOutletAssist(0,"file path selected");
    }

    /**
     * Set while a file selection is running.
     */
    private static boolean fileSelectionBusy =false;

    /**
     * Shared file chooser.
     */
    private static JFileChooser fileChooser=null;
    /**
     * Result of the last dialog session, written by the chooser and window listeners and read by
     * showChooser once the modal dialog is hidden.
     */
    private static int dialogResult=0;
    /**
     * Built on the first prepareDialog call and reused afterwards.
     */
    private static JDialog dialog = null;

    /**
     * Used to restrict file browsing on suitable audio files
     */
    private static final FileFilter fileFilter = new FileFilter()
    {
        public boolean accept(File pathname)
        {
            try
            {
                // Lowercasing makes the extension test case-insensitive, so Drone.WAV passes.
                // Directories always pass so the user can navigate, and a path whose canonical
                // form can't be resolved is hidden.
                String canonicalName=pathname.getCanonicalPath().toLowerCase();
                return  (pathname.isDirectory()) ||
                        (pathname.canRead() &&
                         pathname.isFile() && (
                                 (canonicalName.endsWith(".spcmi")) ||
                                 (canonicalName.endsWith(".aif")) ||
                                 (canonicalName.endsWith(".aiff")) ||
                                 (canonicalName.endsWith(".wav")) ||
                                 (canonicalName.endsWith(".wave"))
                         ));
            }
            catch (Exception ex)
            {
                return false;
            }
        }

        /**
         * Returns the textual description of the filtered file type.
         */
        public String getDescription()
        {
            return "AIFF, WAVE";
        }
    };

    /**
     * Synchronized so the preloader thread and a selection thread share one chooser instance.
     */
    public static synchronized JFileChooser getFileChooser()
    {
        if (fileChooser==null)
        {
            fileChooser=new JFileChooser();

            fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setFileFilter(fileFilter);
            fileChooser.setDialogTitle("default title");
        }

        return fileChooser;
    }

    /**
     * Lets the user select an audio file in a separate thread and outputs its path.
     *
     * @param baseKey Key under which the last used folder is stored
     */
    public void selectAudioFile(String baseKey, String freezeDirMess)
    {
        synchronized(this)
        {
            // A second request while a dialog is open is dropped without output.
            if (fileSelectionBusy)
            {
                return;
            }

            Thread t=new Thread()
            {
                public void run()
                {
                    // For baseKey drone, the folder is kept under FILE-PATH-drone.
                    String basicKey="FILE-PATH-"+baseKey;

                    File parent=TampuraPreferences.getFilePath(basicKey);
                    com.cycling74.max.MaxObject.post("get folder for "+basicKey+"="+parent+":"+
                            ((parent!=null)?parent.getAbsolutePath():""));

                    try
                    {
                        // The dialog title comes from parsing freezeDirMess; showChooser blocks
                        // until the dialog is hidden.
                        int response=showChooser(TypeCodeParser.parse(freezeDirMess),parent);

                        // Cancel, window close or an error produce no output.
                        if (response==JFileChooser.APPROVE_OPTION)
                        {
                            File selectedFile =getFileChooser().getSelectedFile();
                            // Storing the parent folder makes the next dialog for this key open
                            // there.
                            TampuraPreferences.setFilePath(basicKey, selectedFile.getParentFile());
                            String formatted= MaxObject.conformFileName(selectedFile);
                            outlet(0, formatted);
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    finally
                    {
                        // Cleared in finally, so a failed selection doesn't leave later requests
                        // refused.
                        fileSelectionBusy =false;
                    }
                }
            };
            t.setName("Tampura:file selection "+baseKey);
            // The flag is raised before the thread starts, so a call arriving meanwhile is
            // refused.
            fileSelectionBusy =true;
            t.start();
        }
    }

    /**
     * Shows the modal file chooser dialog with the given title and returns the dialog result.
     *
     * @param title
     * @param parent
     * @return
     */
    private int showChooser(String title,File parent) throws HeadlessException {
        // setVisible(true) on a modal dialog returns only once the dialog is hidden, so the value
        // read next is the one a listener set during this session.
        prepareDialog(title,parent).setVisible(true);
        return dialogResult;
    }

    /**
     * Prepares the shared modal dialog holding the file chooser.
     *
     * @param title
     * @param parent
     * @return
     */
    private static synchronized JDialog prepareDialog(String title,File parent) throws HeadlessException {
        // The shared chooser is retitled on every call, including its accessible description.
        JFileChooser chooser=getFileChooser();
        chooser.setDialogTitle(title);

        chooser.getAccessibleContext().setAccessibleDescription(title);
        if (parent!=null)
        {
            post("SET PARENT="+parent.getAbsolutePath());
            // With no parent, the chooser keeps its last directory.
            chooser.setCurrentDirectory(parent);
        }

        // The dialog, its layout and both listeners are set up once; later calls only change the
        // title.
        if (dialog ==null) {
            dialog = new JDialog((Frame)null,title,true);
            dialog.setComponentOrientation(chooser.getComponentOrientation());

            Container contentPane = dialog.getContentPane();
            contentPane.setLayout(new BorderLayout());
            contentPane.add(chooser, BorderLayout.CENTER);

            if (JDialog.isDefaultLookAndFeelDecorated()) {
                boolean supportsWindowDecorations =
                UIManager.getLookAndFeel().getSupportsWindowDecorations();
                if (supportsWindowDecorations) {
                    // Decorated look and feels get the file chooser window style.
                    dialog.getRootPane().setWindowDecorationStyle(JRootPane.FILE_CHOOSER_DIALOG);
                }
            }
            dialog.pack();
            WindowUtils.centerWindow(dialog);

            dialog.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    // Closing the window counts as a cancel.
                    dialogResult=JFileChooser.CANCEL_OPTION;
                }
            });
            dialogResult=JFileChooser.ERROR_OPTION;
            chooser.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The chooser's approve and cancel buttons set the result and hide the dialog,
                    // which lets showChooser return.
                    if(e.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
                        dialogResult=JFileChooser.CANCEL_OPTION;
                        if (dialog !=null)
                            dialog.setVisible(false);
                    } else if(e.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
                        dialogResult=JFileChooser.APPROVE_OPTION;
                        if (dialog!=null)
                            dialog.setVisible(false);
                    }
                }
            });
        }
        else
        {
            dialog.setTitle(title);
        }
        // Rescanning shows files added since the dialog last opened.
        chooser.rescanCurrentDirectory();

        return dialog;
    }

    /**
     * Builds the chooser and dialog on a background thread at class load, so the first selection
     * finds them ready.
     */
    static
    {
        Thread t=new Thread(new Runnable() {
            public void run()
            {
                try
                {
                    JFileChooser chooser=getFileChooser();
                    System.out.println("Preloading file chooser: "+prepareDialog("default",null));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });
        t.setName("JFileChooser preloader");
        t.start();
    }
}
