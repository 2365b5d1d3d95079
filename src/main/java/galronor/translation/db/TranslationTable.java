/*
 * Holds two hash tables, languages and translated strings keyed by identifier, and answers lookups
 * on them as a TranslationSource. findLanguage picks a language with fallbacks, and getText
 * resolves an identifier through its LangString for a given language.
 */
package galronor.translation.db;

import java.util.Hashtable;

public class TranslationTable implements TranslationSource {
	
	private Hashtable strings = new Hashtable ();
	private Hashtable languages = new Hashtable ();
	
	public TranslationTable () {
	}
	
	/**
	 * Keeps the given tables themselves rather than copies, so later changes made by the caller
	 * show up here.
	 */
	public TranslationTable (Hashtable langs, Hashtable str) {
		languages = langs;
		strings = str;
	}
	
	public Hashtable getStrings () {
		return this.strings;
	}
	
	public void setStrings (Hashtable strings) {
		this.strings = strings;
	}
	
	public Hashtable getLanguages () {
		return this.languages;
	}
	
	public void setLanguages (Hashtable languages) {
		this.languages = languages;
	}

	/**
	 * Tries lang, then systemLanguage, then whichever element the enumeration yields first, which
	 * depends on hash order. Returns null only when no language is defined. systemLanguage must
	 * not be null, because Hashtable.get throws on a null key.
	 */
	public Language findLanguage (String lang, String systemLanguage) {
		Language language;
		
		if (languages.size () == 0) {
			System.err.println ("Aucune langue n'est définie dans les traductions...");
			return null;
		}
		language = null;
		if (lang != null) {
		    language = (Language) languages.get (lang);
	    }
		if (language != null) {
			return language;
        }
		language = (Language) languages.get (systemLanguage);
		if (language != null) {
			return language;
        }
		return (Language) languages.elements ().nextElement ();
	}
	
	public Language getLanguage (String code) {
		// Guards the null code, which Hashtable.get would reject.
		if (code == null)
			return null;
		return (Language) languages.get (code);
	}

	public String getText (String ident, Language language) {
		LangString traduction;
		
		traduction = (LangString) strings.get (ident);
		// An unknown identifier gives null rather than an exception.
		if (traduction == null) {
			return null;
		}
		return traduction.getValue (language);
	}

	public LangString getLangString (String ident) {
		return (LangString) strings.get (ident);
	}

}
