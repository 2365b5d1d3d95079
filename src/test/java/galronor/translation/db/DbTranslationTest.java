/*
 * Checks a database Language, which decodes its Base64 logo and formats dates by its pattern, and
 * a TranslationTable that looks texts up by key and language code.
 */
package galronor.translation.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Base64;
import java.util.Date;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class DbTranslationTest {
    @Test
    void aLanguageDecodesItsLogoAndFormatsDates() throws Exception {
        byte[] gif = getClass().getResourceAsStream("/galronor/images/printer.gif").readAllBytes();
        // The logo is the image encoded with the MIME Base64 encoder, and it decodes to an icon
        // one pixel wide.
        Language fr = new Language("FR", "Français", Base64.getMimeEncoder().encodeToString(gif), "fr",
                "dd/MM/yyyy", "ISO-8859-1");
        assertEquals(1, fr.logo().getIconWidth());
        assertEquals("01/01/1970", fr.getFormatDate().format(new Date(0)));
        assertEquals("fr", fr.getLocale().getLanguage());
    }

    @Test
    void theTableLooksUpTextsByLanguage() {
        Language en = new Language("EN", "English", "", "en", "yyyy", "UTF-8");
        Language fr = new Language("FR", "Français", "", "fr", "yyyy", "UTF-8");
        // Languages are keyed by code, and each string key maps to a LangString holding one text
        // per language code.
        Hashtable langs = new Hashtable(), strings = new Hashtable(), yes = new Hashtable();
        langs.put("EN", en);
        langs.put("FR", fr);
        yes.put("EN", "yes");
        yes.put("FR", "oui");
        strings.put("YES", new LangString(yes));
        TranslationSource table = new TranslationTable(langs, strings);
        assertEquals("oui", table.getText("YES", table.getLanguage("FR")));
        assertNull(table.getText("NO", en));
        // With DE missing, the lookup falls back to EN.
        assertEquals(en, new TranslationTable(langs, strings).findLanguage("DE", "EN"));
    }
}
