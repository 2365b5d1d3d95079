/*
 * Runs the MaxQR external alone in a fresh JVM with a temporary home folder, sending it sp and
 * then qr with a code. Checks the mail link it opens and the files it writes from the registry
 * values, both with a seeded registry and with none.
 */
package com.weldalia.tampura.lic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import support.Patch;

/** MaxQR alone in a patch, each time in a new JVM where nothing set the product up first. */
class MaxQRTest {
    private static String played(File home) throws Exception {
        // Each call starts a new JVM that uses home as the user folder, so no static state from
        // other tests is carried over.
        return Patch.playInNewJvm(home, "new q com.weldalia.tampura.lic.MaxQR", "q sp", "q qr XYZ-987");
    }

    private static String read(File home, String path) throws Exception {
        return new String(Files.readAllBytes(new File(home, path).toPath()));
    }

    @Test
    void maxQrRequestsAndSavesTheStoredValues() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        new File(home, ".config/iTabla").mkdirs();
        // Seeds the registry file as tab-separated lines under a [default] header.
        Files.write(new File(home, ".config/iTabla/ClassRegistry.txt").toPath(), List.of("[default]",
                "chareq\tS\tCHALLENGE-0123456789", "charesp\tS\ttext LICENCE-0123456789-0123456789"));
        String out = played(home);
        assertTrue(out.contains("xdg-open: mailto:") && out.contains("XYZ-987"), out);
        // In both the properties file and the licence file, the stored response appears without
        // its text prefix.
        assertEquals("Challenge=CHALLENGE-0123456789\nLicense=LICENCE-0123456789-0123456789\n",
                read(home, ".config/iTabla/iTabla.Plugin.Config.properties"));
        assertEquals("LICENCE-0123456789-0123456789", read(home, ".jka/license"));
    }

    @Test
    void savingWithNothingStoredEndsNormally() throws Exception {
        File home = Files.createTempDirectory("home").toFile();
        String out = played(home);
        assertTrue(out.contains("xdg-open: mailto:") && out.contains("XYZ-987"), "the host runs on: " + out);
        // With no registry file, both values are written as the text null, and the mail link is
        // still opened.
        assertEquals("Challenge=null\nLicense=null\n", read(home, ".config/iTabla/iTabla.Plugin.Config.properties"));
    }
}
