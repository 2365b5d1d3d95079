/*
 * Tests JattrstorageFile's preset tables, demo loading, and saving and reloading through file
 * choosers. These run against one patch shaped like the tampura app, with named Jattrstorage
 * objects in sub-patchers that hold Jattr values. The patch is built once before all tests and
 * deleted after them. Before each test, "settings reset" restores the defaults, so no test sees
 * the values another test set. Save and load answer their choosers through Dialogs futures started
 * before the command.
 */
package jka.mem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.concurrent.CompletableFuture;

import com.weldalia.tampura.tools.BandoneonPresets;
import com.weldalia.tampura.tools.ShrutiPresets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Patch;

class JattrstorageFileTest {
    /**
     * Each patcher line makes that sub-patcher current and names its parent after "in". A "/2"
     * suffix opens a second box of the same sub-patch, so the tuning patch appears under both
     * tampuras. The final loadbang reaches every object, because all of them exist by then.
     */
    private static final String[] TAMPURAS = {
        "new settings com.weldalia.tampura.tools.JattrstorageFile",
        "patcher Tampura_Tampura.maxpat in main",
        "new first jka.mem.Jattrstorage firstTampura",
        "patcher Tampura_TampuraTuning.maxpat in Tampura_Tampura.maxpat",
        "new Jattrstorage:tuning jka.mem.Jattrstorage",
        "new semi jka.mem.Jattr semiPMN 0",
        "new cent jka.mem.Jattr centP 0",
        "patcher Tampura_Second.maxpat in main",
        "new second jka.mem.Jattrstorage secondTampura",
        "patcher Tampura_TampuraTuning.maxpat/2 in Tampura_Second.maxpat",
        "new Jattrstorage:tuning2 jka.mem.Jattrstorage",
        "new semi2 jka.mem.Jattr semiPMN 0",
        "patcher Tampura_Metro.maxpat in main",
        "new metro jka.mem.Jattrstorage Metro",
        "new beat jka.mem.Jattr beat 4",
        "patcher Tampura_Shruti.maxpat in main",
        "new shruti jka.mem.Jattrstorage Shruti",
        "new mute jka.mem.Jattr mute 0",
        "patcher Tampura_Shrutis.maxpat in main",
        "new shrutis jka.mem.Jattrstorage Shrutis",
        "patcher Tampura_ShrutiRealNote.maxpat in Tampura_Shrutis.maxpat",
        "new Jattrstorage:note jka.mem.Jattrstorage",
        "new vol jka.mem.Jattr vol 0",
        "new file jka.mem.Jattr stringFile none",
        "loadbang" };

    /** Max keeps one JVM for the session: the patch is opened once, its values reset before each test. */
    private static Patch p;

    @BeforeAll
    static void open() throws Exception {
        p = new Patch();
        p.run(TAMPURAS);
    }

    @BeforeEach
    void reset() throws Exception {
        p.run("settings reset");
    }

    @AfterAll
    static void close() throws Exception {
        p.close();
    }

    @Test
    void presetsSetTheAttrsTheyName() throws Exception {
        // The predefined indices are one-based in the command: tampura 9 is reported as index 8,
        // and metro 6 as index 5. The form with a storage name, secondTampura, changes the Jattrs
        // under that storage, here semi2.
        String out = p.run("settings applyPredefined 1", "settings applyPredefined secondTampura 2",
                "settings applyPredefinedMetro 5", "settings applyPredefinedShruti 1",
                "settings applyPredefined 9", "settings applyPredefinedMetro 6");
        assertTrue(out.contains("semi outlet 0: -5") && out.contains("cent outlet 0: 2"), out);
        assertTrue(out.contains("semi2 outlet 0: -7"), out);
        assertTrue(out.contains("beat outlet 0: 16") && out.contains("mute outlet 0: 1"), out);
        assertTrue(out.contains("error: Bad tampura predef index 8"), out);
        assertTrue(out.contains("error: Bad metro predef index 5"), out);
    }

    @Test
    void theOtherPresetTablesApplyToo() throws Exception {
        JattrstorageFile settings = (JattrstorageFile) p.get("settings");
        // applyPreset is called directly with entries of the Java preset tables. Running it
        // through call captures the outlet lines the preset produces.
        String out = p.call(() -> settings.applyPreset(BandoneonPresets.bandoneonPresets[0]));
        assertTrue(out.contains("vol outlet 0: 110") && out.contains("file outlet 0: Bandoneon-F#-low.aif"), out);
        // An AttrKey built by hand from the shruti table applies like a table entry and sets vol
        // to 120.
        out = p.call(() -> settings.applyPreset(new AttrKey(1, "Harmonium", ShrutiPresets.presetOne)));
        assertTrue(out.contains("vol outlet 0: 120"), out);
        out = p.call(() -> settings.applyPreset(ShrutiPresets.accordionTunings[0]));
        assertTrue(out.contains("file outlet 0: Note-Acc-3-E-440.aif"), out);
    }

    @Test
    void theDemoSettingsLoad() throws Exception {
        // The demo loads in the background, and the sleep gives it time to print the demo file
        // name and set semi to 5 and cent to -2.
        String out = p.run("settings demo", "sleep 500");
        assertTrue(out.contains("Demo-Malkauns.itbn") && out.contains("semi outlet 0: 5"), out);
        assertTrue(out.contains("cent outlet 0: -2"), out);
    }

    @Test
    void savedSettingsLoadBack() throws Exception {
        p.run("semi 3", "vol 99");
        // The save chooser must open in Documents/iTabla Settings under user.home.
        File folder = new File(System.getProperty("user.home"), "Documents/iTabla Settings");
        CompletableFuture<File> saved = Dialogs.choose(new File(folder, "mine"));
        String out = p.call(() -> {
            // Choosing "mine" makes the saved path end in mine.itbn, which is printed on outlet 1.
            // The sleep lets the save finish before the output is read.
            p.run("settings saveSettings");
            assertEquals(folder, Dialogs.get(saved));
            Thread.sleep(300);
        });
        assertTrue(out.contains("settings outlet 1: " + folder + "/mine.itbn"), out);
        // The values are changed before loading, so finding 3 and 99 afterwards shows they came
        // from the file.
        p.run("semi 4", "vol 1");
        CompletableFuture<File> loaded = Dialogs.choose(new File(folder, "mine.itbn"));
        out = p.call(() -> {
            p.run("settings loadSettings");
            Dialogs.get(loaded);
            Thread.sleep(300);
        });
        assertTrue(out.contains("semi outlet 0: 3") && out.contains("vol outlet 0: 99"), out);
    }
}
