package i18n;

import galronor.config.BaseConfig;

import java.util.Hashtable;

/** Texts registered in English and French, given in the user's language. */
public class LocalizedStrings {
	private static final Hashtable english = new Hashtable();
	private static final Hashtable french = new Hashtable();

	public static void register(String key, String englishText, String frenchText) {
		// Registering a key again replaces both texts.
		english.put(key, englishText);
		french.put(key, frenchText);
	}

	/** Null when nothing is registered under the key. */
	public static String get(String key) {
		// Any language other than "FR", in any case, gets the English text.
		boolean isFrench = BaseConfig.getUserLanguage().equalsIgnoreCase("FR");
		return (String) (isFrench ? french : english).get(key);
	}
}
