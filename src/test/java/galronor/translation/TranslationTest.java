/*
 * Checks that switching the language rewrites the public static text fields of registered classes.
 * It also checks that loading a translation buffer into a class sets its fields by name, skips
 * comments, keeps escapes, and logs bad lines, missing texts and an unclosed comment.
 */
package galronor.translation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import errors.ErrorHandler;

import galronor.config.ApplicationConfig;
import galronor.config.BaseConfig;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TranslationTest {
    /** A class whose texts a translation file sets. */
    public static class Texts {
        /**
         * These fields are assigned by name when a translation is loaded into this class.
         */
        public static String GREETING = "Bonjour";
        public static String FAREWELL = "Au revoir";
    }

    static class Config extends ApplicationConfig {
        Config() throws Exception {
            super(new String[0], "t.config");
        }
    }

    @BeforeAll
    static void setUp() throws Exception {
        // Dialogs are turned off and a configuration is built once, before any test reads the log
        // or switches the language.
        ErrorHandler.disableDialogs();
        new Config();
    }

    private static String log() throws Exception {
        return new String(Files.readAllBytes(BaseConfig.getLogFile().toPath()), "UTF-8");
    }

    @Test
    void theLanguageSwitchesEveryRegisteredClass() throws Exception {
        assertEquals("Annuler", FrenchStrings.CANCEL);
        // Switching to English rewrites the FrenchStrings fields, and switching back restores the
        // French texts.
        BaseConfig.setLanguage(Language.englishLanguage);
        assertEquals("Cancel", FrenchStrings.CANCEL);
        assertEquals("Table of contents", FrenchStrings.TABLE_OF_CONTENTS);
        BaseConfig.setLanguage(Language.frenchLanguage);
        assertEquals("Table des matières", FrenchStrings.TABLE_OF_CONTENTS);
    }

    @Test
    void textsKeepTheirEscapesAndCommentsAreSkipped() throws Exception {
        // Both comment styles are skipped, including lines inside a block that end in * or /, and
        // the escaped quotes and tab survive into the value.
        Translator.loadTranslations(Texts.class, new StringBuffer(
                "/* the greetings **/\n// one line\nGREETING = \"Say \\\"hi\\\"\\tnow\"\n"
                + "/* a comment line ending in *\n and one ending in /\n*/\nFAREWELL = \"Bye\"\n"), "buffer");
        assertEquals("Say \"hi\"\tnow", Texts.GREETING);
        assertEquals("Bye", Texts.FAREWELL);
    }

    @Test
    void aBadLineIsReportedWithItsLineAndMissingTextsAreLogged() throws Exception {
        Translator.loadTranslations(Texts.class, new StringBuffer("GREETING = \"Hi\"\nFAREWELL = \"Bye\"\n\nGREETING \"three\"\n"), "bad.properties");
        assertTrue(log().contains("Erreur dans le fichier de traductions [bad.properties] (ligne 4:"), log());
        Translator.loadTranslations(Texts.class, new StringBuffer("GREETING = \"Hi\"\n"), "part.properties");
        assertTrue(log().contains("Missing translation-> " + Texts.class.getName() + "::FAREWELL"), log());
        Translator.loadTranslations(Texts.class, new StringBuffer("/* never closed\n"), "open.properties");
        assertTrue(log().contains("sans fermeture"), log());
    }

    @Test
    void aParameterHoldingPercentKeepsTheOtherSlots() {
        // The parameter 50% holds its own percent sign, yet files still fills the second slot.
        TranslationException.register("RATE", "% of % done");
        assertEquals("50% of files done", TranslationException.translate("RATE", "50%", "files"));
    }
}
