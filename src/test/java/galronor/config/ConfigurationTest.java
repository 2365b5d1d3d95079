/*
 * Builds configurations through small subclasses and checks where they put their folder and log,
 * that settings survive a save and reload, and how a base directory option, a damaged settings
 * file and an unusable log are handled. Settings are reached through static BaseConfig methods,
 * and the checks after each constructor call read the configuration that call just set up.
 */
package galronor.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import errors.AppException;
import errors.ErrorHandler;

import galronor.translation.Language;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigurationTest {
    static class Config extends NamedConfig {
        Config(String... args) throws Exception {
            super(args, "Studio.config", "Studio");
        }

        /**
         * Stores an application-specific value under count through the inherited static setter;
         * count() reads it back.
         */
        static void setCount(int n) {
            setProperty("count", Integer.valueOf(n));
        }

        static Object count() {
            return getPropertyObject("count");
        }
    }

    static class Other extends BaseConfig {
        Other(String... args) throws Exception {
            super(args, "Other.config", "Other");
        }
    }

    @Test
    void anApplicationConfigurationKeepsItsFoldersLogAndSettings() throws Exception {
        ErrorHandler.disableDialogs();
        File home = new File(System.getProperty("user.home"));
        new Config("-PRJ-DEBUG");
        // The configuration folder is .config followed by the application name, under the user's
        // home.
        assertEquals(new File(home, ".config/Studio"), BaseConfig.getAppConfigDirectory());
        assertTrue(BaseConfig.getAppConfigDirectory().isDirectory());
        assertEquals("Studio", NamedConfig.getCurrentApplicationName());
        assertTrue(BaseConfig.getLogFile().getName().startsWith("Studio."), BaseConfig.getLogFile().toString());
        BaseConfig.logMessage("a line for the log");
        assertTrue(new String(Files.readAllBytes(BaseConfig.getLogFile().toPath())).contains("a line for the log"));

        // Only the user name changes after the save, so its value after the reload shows the file
        // was read; the other settings check that each one is saved and loaded back.
        BaseConfig.setUserName("Ravi");
        BaseConfig.setHtmlBrowser("lynx");
        BaseConfig.setOutputImageDirectory("/images");
        BaseConfig.setDefaultDirectory("img", "/pictures");
        BaseConfig.setLanguage(Language.englishLanguage);
        Config.setCount(7);
        BaseConfig.saveConfiguration();
        BaseConfig.setUserName("someone else");
        BaseConfig.loadConfiguration();
        assertEquals("Ravi", BaseConfig.getUserName());
        assertEquals("lynx", BaseConfig.getHtmlBrowser());
        assertEquals("/images", BaseConfig.getOutputImageDirectory());
        assertEquals("/pictures", BaseConfig.getDefaultDirectory("img"));
        assertEquals(Language.englishLanguage, BaseConfig.getLanguage());
        assertEquals(Integer.valueOf(7), Config.count());
    }

    @Test
    void theBaseDirOptionPlacesTheConfigurationThere() throws Exception {
        ErrorHandler.disableDialogs();
        File base = Files.createTempDirectory("base").toFile();
        // The option and the path are joined into one argument, which sets both the base and the
        // user home directory.
        new Other(BaseConfig.BASE_DIR_OPTION + base);
        assertEquals(base, BaseConfig.getBaseDirectory());
        assertEquals(base, BaseConfig.getUserHomeDirectory());
        BaseConfig.saveConfiguration();
        assertTrue(new File(base, "Other.config").exists());
        // A base directory that does not exist makes the constructor throw.
        assertThrows(AppException.class, () -> new Other(BaseConfig.BASE_DIR_OPTION + base + "/missing"));
    }

    @Test
    void aDamagedSettingsFileGivesEmptySettings() throws Exception {
        ErrorHandler.disableDialogs();
        new Other();
        // The settings file is cut off inside a tag; loading it leaves no user name and removes
        // the file.
        Files.write(BaseConfig.getConfigFile().toPath(), "<configuration><property".getBytes());
        BaseConfig.loadConfiguration();
        assertEquals(null, BaseConfig.getUserName());
        assertTrue(!BaseConfig.getConfigFile().exists());
    }

    @Test
    void aLogThatCannotBeOpenedTakesNothingAndTheProgramGoesOn() throws Exception {
        File tmp = Files.createTempDirectory("logs").toFile();
        // Directories are created where the two log files would go, so neither can be opened as a
        // file.
        for (String app : new String[] { "iTabla", "galronor.out" })
            new File(tmp, app + "." + System.getProperty("user.name") + ".log").mkdir();
        // The temporary folder is passed to the started program as its java.io.tmpdir, and the
        // concat must still answer without a NullPointerException.
        String out = support.Patch.playWithOptions(new File(System.getProperty("user.home")), "",
                new String[] { "-Djava.io.tmpdir=" + tmp }, "new text jka.TextTools", "text concat a b");
        assertTrue(out.contains("text outlet 0: a b") && !out.contains("NullPointerException"), out);
    }
}
