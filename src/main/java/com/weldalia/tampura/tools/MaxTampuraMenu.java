/*
 * Max object with menu actions: opening the HTML manual found relative to the installed jar, and
 * showing the default samples folder.
 */
package com.weldalia.tampura.tools;

import com.weldalia.tampura.config.TampuraPreferences;

import galronor.tools.PlatformSpecific;
import galronor.tools.RessourceFinder;

import java.io.File;

import javax.swing.JOptionPane;

import jka.mxj.MaxObject;

import resources.ResourceStrings;

public class MaxTampuraMenu extends MaxObject
{
    static {
        // The error dialog's texts are set up before any message reaches this object.
        ResourceStrings.init();
    }

    public MaxTampuraMenu()
    {
        // declare one inlet and one outlet
        declareIO(1, 1);
        setInletAssist(0,"default");
        setOutletAssist(0,"default");
    }

    public void viewManual()
    {
        try
        {
            // The manual is Manual/index.html inside the install folder. That folder is the jar
            // location's parent on Windows and its third ancestor elsewhere.
            File jarLocation= RessourceFinder.getJarLocation();
                File installFolder=null;
                if (PlatformSpecific.IsWin(false))
                {
                    installFolder=jarLocation.getParentFile();
                }
                else
                {
                    installFolder=jarLocation.getParentFile().getParentFile().getParentFile();
                }

                File manual=new File(new File(installFolder,"Manual"),"index.html");

            post("parent="+installFolder.getAbsolutePath()+" man="+manual.getAbsolutePath());
            // A missing manual is raised as an exception, so it takes the same error path as a
            // failed lookup.
            if (!manual.exists()) throw new Exception("No manual found:"+manual.getAbsolutePath());
            PlatformSpecific.ShowHtmlDoc(manual);
        }
        catch (Exception ex)
        {
            // The error dialog shows on its own thread, so this handler returns without waiting
            // for the user; its texts come from the resource strings.
            Thread t=new Thread()
            {
                public void run()
                {
                    JOptionPane.showMessageDialog(
                        null,
                            ResourceStrings.get("CHECK_INST"),
                            ResourceStrings.get("NO_MAN"),
                            JOptionPane.ERROR_MESSAGE);
                }
            };
            t.setName("Tampura:error msg");
            t.start();
        }
    }
    
    public void viewSamplesFolder()
    {
        // Shows the default samples folder through the platform helper.
        PlatformSpecific.ShowFolder(TampuraPreferences.getDefaultSamplesFolder());
    }
}
