/*
 * Exercises the product objects through a Patch, which sends text messages to a named object and
 * returns what its outlets print. Dialog answers come from Dialogs futures that are set up before
 * the message that opens the dialog and are read after it. The tests also check what stays on
 * disk: the remembered chooser folder, the stored preferences and the desktop files.
 */
package com.weldalia.tampura.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalia.tampura.config.TampuraPreferences;

import galronor.config.BaseConfig;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Patch;

class ProductToolsTest {
    @Test
    void theFinderFindsSoundFilesInTheSamplesFolder() throws Exception {
        File samples = TampuraPreferences.getDefaultSamplesFolder();
        File file = new File(samples, "strings/low/ding.aif");
        // The file sits two folders below the samples folder, so finding it needs a search below
        // the top level.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] { 1 });
        try (Patch p = new Patch()) {
            String out = p.run("new f com.weldalia.tampura.tools.SoundFileFinder", "f search ding.aif");
            String path = file.getAbsolutePath();
            // The full path comes out on outlet 1 and then on outlet 0, in that order.
            assertTrue(out.contains("f outlet 1: " + path + "\nf outlet 0: " + path), out);
            // With the file and both folders gone, the next search can only answer from what the
            // first search remembered.
            file.delete();
            file.getParentFile().delete();
            file.getParentFile().getParentFile().delete();
            assertTrue(p.run("f search ding.aif").contains("f outlet 0: " + path), "found again from the cache");
            // An unknown name gives an error, while the Disk:/ form is passed out unchanged on
            // outlet 0.
            out = p.run("f search gone.aif", "f search Disk:/some/where.aif");
            assertTrue(out.contains("error: Impossible to find file gone.aif in"), out);
            assertTrue(out.contains("f outlet 0: Disk:/some/where.aif"), out);
        }
    }

    @Test
    void theChosenAudioFileIsOutputAndItsFolderRemembered() throws Exception {
        File folder = Files.createTempDirectory("sounds").toFile();
        File wav = new File(folder, "tone.wav");
        Files.write(wav.toPath(), new byte[] { 1 });
        try (Patch p = new Patch()) {
            p.run("new s com.weldalia.tampura.tools.MaxSelectFile");
            CompletableFuture<File> opened = Dialogs.choose(wav);
            String out = p.call(() -> {
                p.run("s selectAudioFile drone Choose+a+sound");
                Dialogs.get(opened);
                // The pause gives the outlet line written after the chooser closes time to reach
                // the captured output.
                Thread.sleep(300);
            });
            assertTrue(out.contains("s outlet 0: " + wav.getAbsolutePath()), out);
            // Reloading from disk checks the saved setting, whose key is FILE-PATH- followed by
            // the first argument of selectAudioFile.
            BaseConfig.loadConfiguration();
            assertEquals(folder.getAbsoluteFile(), TampuraPreferences.getFilePath("FILE-PATH-drone"));
            CompletableFuture<File> again = Dialogs.choose(wav);
            p.run("s selectAudioFile drone Again");
            // The second chooser's future must hold the remembered folder, the one it starts in.
            assertEquals(folder.getAbsoluteFile(), Dialogs.get(again));
        }
    }

    @Test
    void theMenuShowsTheSamplesFolderAndReportsAMissingManual() throws Exception {
        try (Patch p = new Patch()) {
            String out = p.run("new m com.weldalia.tampura.tools.MaxTampuraMenu", "m viewSamplesFolder");
            assertTrue(out.contains("xdg-open: " + TampuraPreferences.getDefaultSamplesFolder().getAbsolutePath()), out);
            CompletableFuture<String> dialog = Dialogs.press("OK");
            p.run("m viewManual");
            assertTrue(Dialogs.get(dialog).contains("The manual is not found"));
        }
    }

    @Test
    void messagesAreShownAskedAndKept() throws Exception {
        File desktop = new File(System.getProperty("user.home"), "Desktop");
        desktop.mkdirs();
        // From these two response lines the key comes out as KEY-1KEY-2, with the line breaks and
        // leading spaces dropped.
        Files.write(new File(desktop, "TampuraResponse.txt").toPath(), "KEY-1\n  KEY-2\n".getBytes());
        try (Patch p = new Patch()) {
            String out = p.run("new m com.weldalia.tampura.tools.ShowMessage", "m setContent Your challenge is ABC");
            assertTrue(out.contains("m outlet 0: bang"), out);
            CompletableFuture<String> shown = Dialogs.press("Cancel");
            out = p.call(() -> {
                p.run("m showContent Licence Send+it");
                String texts = Dialogs.get(shown);
                assertTrue(texts.contains("Your challenge is ABC"), texts);
            });
            assertTrue(out.contains("m outlet 1: bang"), out);

            // Load from file and OK are queued before askMessage opens its dialogs; the final Ok
            // is queued only after both have been pressed.
            CompletableFuture<String> loadPrompt = Dialogs.press("OK");
            CompletableFuture<String> asked = Dialogs.press("Load from file");
            out = p.call(() -> {
                p.run("m askMessage Licence Paste+the+key");
                Dialogs.get(asked);
                Dialogs.get(loadPrompt);
                Dialogs.get(Dialogs.press("Ok"));
            });
            assertTrue(out.contains("m outlet 1: KEY-1KEY-2"), out);
        }
        // Once the Patch is closed, the shown content must be in the stored preferences under CHA.
        String stored = new String(Files.readAllBytes(new File(BaseConfig.getAppConfigDirectory(), "StoredPreferences.txt").toPath()));
        assertTrue(stored.contains("CHA\tS\tYour challenge is ABC"), stored);
    }

    @Test
    void theShownMessageCanBeSavedToTheDesktop() throws Exception {
        File desktop = new File(System.getProperty("user.home"), "Desktop");
        desktop.mkdirs();
        MessageDialog d = new MessageDialog("Licence", "Send it", "Challenge XYZ", null);
        CompletableFuture<String> saved = Dialogs.press("OK");
        // A null event is enough for the save action; its confirmation dialog names the desktop
        // file it wrote.
        d.onSaveToFile(null);
        assertTrue(Dialogs.get(saved).contains("TampuraChallenge.txt"));
        String text = new String(Files.readAllBytes(new File(desktop, "TampuraChallenge.txt").toPath()));
        assertTrue(text.contains("Challenge XYZ"), text);
        for (Window w : Window.getWindows()) w.dispose();
    }
}
