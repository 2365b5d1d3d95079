/*
 * Exercises the licence dialog: showing the stored challenge, applying a typed code, refusing a
 * short one, clearing both values and composing a request mail. The challenge and the response are
 * kept in ClassRegistry under chareq and charesp, and the licence is also written to a properties
 * file in the config folder. Because the tests share that state, the test that erases the
 * challenge puts it back.
 */
package com.weldalia.tampura.lic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldalia.tampura.ProductSetup;
import com.weldalia.tampura.config.TampuraPreferences;
import com.weldalia.tampura.config.TampuraPreferencesFull;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import javax.swing.JEditorPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jka.mem.ClassRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Patch;

class LicenceManagerTest {
    private static final String CODE = "LICENCE-0123456789-0123456789-0123456789-0123456789-XYZ";

    /** What Activator.main does before it shows the dialog. */
    @BeforeAll
    static void setUp() throws Exception {
        ProductSetup.init();
        TampuraPreferencesFull.init();
        // The challenge is seeded before any dialog opens, because the dialog shows it in its text
        // field.
        ClassRegistry.setValue("chareq", "CHALLENGE-0123456789");
    }

    private static LicenseDialog open() throws Exception {
        LicenseDialog d = new LicenseDialog(null, LicenseStrings.get("GENLIC"), new LicenseManager());
        // setVisible blocks while a modal dialog is open, so it runs on its own thread. The loop
        // polls up to 200 times at 50 ms, about 10 s, until the dialog is showing, and the extra
        // sleep lets it finish appearing.
        new Thread(() -> d.setVisible(true)).start();
        for (int i = 0; i < 200 && !d.isShowing(); i++) Thread.sleep(50);
        Thread.sleep(200);
        return d;
    }


    private static void type(LicenseDialog d, String licence) throws Exception {
        SwingUtilities.invokeAndWait(() -> Dialogs.find(d.getContentPane(), JEditorPane.class).setText(licence));
    }

    private static File configFile() {
        return new File(TampuraPreferences.getConfigFolder(), "iTabla.Plugin.Config.properties");
    }

    @Test
    void anAppliedLicenceIsStoredAndShownAtTheNextStart() throws Exception {
        LicenseDialog d = open();
        Dialogs.get(Dialogs.press("Quit"));
        assertEquals("CHALLENGE-0123456789", Dialogs.find(d.getContentPane(), JTextField.class).getText());
        d = open();
        // Typed with a trailing newline, which comes back as a trailing space in each stored copy:
        // the registry value after text, the properties file and the licence read back by LicRW.
        type(d, CODE + "\n");
        Dialogs.get(Dialogs.press("Apply"));
        assertEquals("text " + CODE + " ", ClassRegistry.getValue("charesp"));
        assertTrue(new String(Files.readAllBytes(configFile().toPath())).contains("License=" + CODE + " \n"));
        assertEquals(CODE + " ", LicRW.readLicense());
        d = open();
        Dialogs.get(Dialogs.press("Quit"));
        // On the next opening, the editor pane is filled with the stored licence.
        assertEquals(CODE + " ", Dialogs.find(d.getContentPane(), JEditorPane.class).getText());
    }

    @Test
    void aShortCodeIsRefused() throws Exception {
        LicenseDialog d = open();
        type(d, "too short");
        // OK is queued before Apply, so the refusal box is dismissed and its text captured. The
        // dialog stays open, and the short code is not stored.
        CompletableFuture<String> refusal = Dialogs.press("OK");
        Dialogs.get(Dialogs.press("Apply"));
        assertTrue(Dialogs.get(refusal).contains("This license code is not valid"));
        assertTrue(d.isShowing());
        Dialogs.get(Dialogs.press("Quit"));
        assertFalse("text too short".equals(ClassRegistry.getValue("charesp")));
    }

    @Test
    void clearErasesBothAfterConfirmation() throws Exception {
        ClassRegistry.setValue("charesp", "text " + CODE);
        // Seeds a response and writes the licence file so that Clear has both to erase once its
        // confirmation is accepted.
        new LicenseManager().saveLicenseFile();
        open();
        CompletableFuture<String> confirm = Dialogs.press("OK");
        Dialogs.get(Dialogs.press("Clear"));
        assertTrue(Dialogs.get(confirm).contains("erase the current Challenge and License"));
        assertNull(ClassRegistry.getValue("charesp"));
        assertNull(ClassRegistry.getValue("chareq"));
        assertFalse(configFile().exists());
        // Restores the challenge set in setUp, which the other tests rely on.
        ClassRegistry.setValue("chareq", "CHALLENGE-0123456789");
    }

    @Test
    void sendComposesTheRequestMail() throws Exception {
        // Patch captures the mailto link handed to the desktop open command, which must carry the
        // stored challenge and an English greeting.
        String out = new Patch().call(() -> {
            open();
            Dialogs.get(Dialogs.press("Send by email to obtain a Licence"));
            Dialogs.get(Dialogs.press("Quit"));
        });
        assertTrue(out.contains("xdg-open: mailto:licensing@vendor.example?subject="), out);
        assertTrue(out.contains("CHALLENGE-0123456789") && out.contains("Hello"), out);
        // With the language set to French, the mail greets in French and the space in the given
        // challenge becomes an underscore. The finally block resets the language for later tests.
        System.setProperty("user.language", "fr");
        try {
            out = new Patch().call(() -> LicenseManager.requestLicense("AB CD"));
        } finally {
            System.setProperty("user.language", "en");
        }
        assertTrue(out.contains("Bonjour") && out.contains("AB_CD"), out);
    }
}
