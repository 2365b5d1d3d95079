/*
 * Adds three fixed preset tables for tampura, metro and shruti settings to a settings store, and
 * labels the outlets that expose them. Each apply method takes a 1-based index from the patch,
 * ignores zero or negative values, and reports an out-of-range one. A valid index hands the chosen
 * AttrKey to the inherited applyPreset or applyNamedPreset. The store's folder is resolved once
 * from stored preferences, with a created folder under the user's documents as the fallback, and
 * its files use the .itbn extension.
 */
package com.weldalia.tampura.tools;

import com.weldalia.tampura.config.TampuraPreferences;

import galronor.tools.PlatformSpecific;

import java.io.File;

import jka.mem.AttrKey;
import jka.mem.StoredPreferences;

import resources.ResourceStrings;

/**
 * Settings storage of the tampura, with predefined tampura, metro and shruti settings.
 */
public class JattrstorageFile extends jka.mem.JattrstorageFile
{
    /**
     * Outlet indices whose assist texts the constructor sets.
     */
    private static final int TAMPURA_OUTLET=3;
    private static final int METRO_OUTLET=4;
    private static final int SHRUTI_OUTLET=5;

    private static final AttrKey[] TAMPURA_PRESETS;
    private static final AttrKey[] METRO_PRESETS;
    private static final AttrKey[] SHRUTI_PRESETS;

    static {
        // Resource strings are set up at class load, before getFileDescription looks up its text.
        ResourceStrings.init();

        TAMPURA_PRESETS=new AttrKey[]{
            new AttrKey(1,"Pancham tampura",TampuraPresets.tampuraPresetOne),
            new AttrKey(1,"Madhyam tampura",TampuraPresets.tampuraPresetTwo),
            new AttrKey(1,"Nichad tampura",TampuraPresets.tampuraPresetThree),
            new AttrKey(1,"Malkauns tampura",TampuraPresets.tampuraPresetFour)
        };

        // Table order differs from the preset numbering: index 1 picks metroPresetFour and index 5
        // picks metroPresetOne.
        METRO_PRESETS=new AttrKey[]{
            new AttrKey(1,"Dadra Tal",MetroPresets.metroPresetFour),
            new AttrKey(1,"Rupak Tal",MetroPresets.metroPresetThree),
            new AttrKey(1,"Matta Tal",MetroPresets.metroPresetFive),
            new AttrKey(1,"Ek Tal",MetroPresets.metroPresetTwo),
            new AttrKey(1,"Teen Tal",MetroPresets.metroPresetOne)
        };

        SHRUTI_PRESETS=new AttrKey[]{
            new AttrKey(1,"Pancham",ShrutiPresets.shrutiSettingsA),
            new AttrKey(1,"Madhyam",ShrutiPresets.shrutiSettingsB),
        };
    }

    public JattrstorageFile() throws Exception
    {
        super();

        setOutletAssist(TAMPURA_OUTLET,"Predefined tampura settings");
        setOutletAssist(METRO_OUTLET,"Predefined metro settings");
        setOutletAssist(SHRUTI_OUTLET,"Predefined shruti settings");
    }

    @Override
    protected File getSettingsFolder()
    {
        // The folder is resolved on the first call only and kept in the inherited field.
        if(settingsFolder==null )
        {
            settingsFolder =StoredPreferences.getStoredSettingsFolder();
            // A stored folder that no longer exists is replaced, just like a missing one.
            if(settingsFolder==null || !settingsFolder.exists()) {
                File base;
                if (PlatformSpecific.IsWin(false)) {
                    // On Windows the fallback lives under the home folder's Mes Documents, with
                    // c:/tmp passed as the default home; elsewhere it lives under Documents, with
                    // /tmp passed.
                    base=new File(PlatformSpecific.GetUserHomeDirectory(new File("c:/tmp")),"Mes Documents");
                } else {
                    base=new File(PlatformSpecific.GetUserHomeDirectory(new File("/tmp")),"Documents");
                }
                settingsFolder =new File(base,"iTabla Settings");
                settingsFolder.mkdirs();
                System.out.println("SettingsFolder " + settingsFolder.getAbsolutePath() + " created");
                // The created folder is stored so later runs reuse it.
                StoredPreferences.setStoredSettingsFolder(settingsFolder);
            }

        }
        System.out.println("gotSettingsFolder " + settingsFolder.getAbsolutePath());
        return settingsFolder;
    }

    @Override
    protected String getFileExtension()
    {
        return ".itbn";
    }

    @Override
    protected String getFileDescription()
    {
        return ResourceStrings.get("ITBN DESC");
    }
   
    public void predefined(int index) {

    }

    public void predefinedMetro() {

    }

    /**
     * Index 2 selects METRO_PRESETS[1], Rupak Tal. An index above the table length is reported
     * with its 0-based value, so 6 prints 5.
     */
    public void applyPredefinedMetro(int index) {
        if (index>0)
        {
            index--;
            if (index<METRO_PRESETS.length)
                applyPreset(METRO_PRESETS[index]);
            else
                error("Bad metro predef index "+index);
        }
    }

    public void applyPredefinedShruti(int index) {
        if (index>0)
        {
            index--;
            if (index<SHRUTI_PRESETS.length)
                applyPreset(SHRUTI_PRESETS[index]);
            else
                error("Bad shruti predef index "+index);
        }
    }

    public void applyPredefined(int index)
    {
        if (index>0)
        {
            index--;
            if (index<TAMPURA_PRESETS.length)
                applyPreset(TAMPURA_PRESETS[index]);
            else
                error("Bad tampura predef index "+index);
        }
    }

    public void applyPredefined(String code,int index)
    {
        if (index>0)
        {
            index--;
            if (index<TAMPURA_PRESETS.length)
            {
                post("Will apply predefined tampura " +code+" : "+index);
                // Same 1-based lookup as applyPredefined(int), but the code string is passed along
                // to applyNamedPreset.
                applyNamedPreset(code,TAMPURA_PRESETS[index]);
            }
            else
                error("Bad predef index "+index);
        }
    }

    public void demo()
    {
        // Loading runs on its own thread, so the calling message returns at once; the demo file is
        // read from the default samples folder.
        Thread t=new Thread()
        {
            public void run()
            {
                File file=new File(TampuraPreferences.getDefaultSamplesFolder(), "Demo-Malkauns.itbn");

                loadSettings(file);
            }
        };
        t.setName("iTabla:open demo settings");
        t.start();

    }
}
