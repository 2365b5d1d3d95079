package galronor.translation.db;

/** Where translated texts and their languages are looked up. */
public interface TranslationSource {
	public Language getLanguage (String code);

	public String getText (String ident, Language language);
}
