package galronor.translation.db;

import java.util.Hashtable;

/** One text in each of its languages, by language code. */
public class LangString {
	private Hashtable texts;

	public LangString (Hashtable textsByCode) {
		texts = textsByCode;
	}

	/** Null when there is no text in that language. */
	public String getValue (Language language) {
		// Looked up by language.code(), which must match the codes the table was built with.
		return (String) texts.get (language.code ());
	}
}
