/*
 * Checks that creating the first externals sets the application name and the config folder under
 * user.home. It also checks that a MaxObjectInit.properties file with no initClass is reported,
 * while the object still works.
 */
package jka.mxj;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galronor.config.BaseConfig;
import galronor.config.NamedConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import support.Patch;

class JKaLoaderTest {
    @Test
    void theFirstExternalLoadsThePreferencesOnce() throws Exception {
        String out = Patch.play("new a jka.TextTools", "new b com.weldalia.tampura.tools.TextFormatter");
        assertEquals("iTabla", NamedConfig.getCurrentApplicationName());
        assertEquals(new File(System.getProperty("user.home"), ".config/iTabla"), BaseConfig.getAppConfigDirectory());
        JKaLoader.initialize();
        assertTrue(!out.contains("ASSERT ERROR"), out);
    }

    @Test
    void aPropertyFileWithoutInitClassIsReported() throws Exception {
        File dir = Files.createTempDirectory("init").toFile();
        Files.write(new File(dir, "MaxObjectInit.properties").toPath(), "other=x\n".getBytes());
        // The folder holding the properties file is put ahead of the class path of a new JVM. The
        // test expects the missing initClass to be reported while concat still answers x.
        String out = Patch.playWithClassPath(dir, dir + File.pathSeparator, "new a jka.TextTools", "a concat x");
        assertTrue(out.contains("must contain a property initClass"), out);
        assertTrue(out.contains("a outlet 0: x"), out);
    }
}
