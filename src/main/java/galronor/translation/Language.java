/*
 * Defines the selectable interface languages by code and display name, and offers a Mac-specific
 * French variant only when PlatformSpecific reports a Mac.
 */
package galronor.translation;

import galronor.tools.PlatformSpecific;

public class Language {

  public final String code;
  public final String displayName;

  protected Language(String code, String displayName) {
    this.code = code;
    this.displayName = displayName;
  }
  
  public static final Language frenchLanguage = new Language("FR", "Français");
  public static final Language frenchMacLanguage = new Language("FR_MAC", "Français (Mac)");
  public static final Language englishLanguage = new Language("EN", "English");  

  /**
   * Builds a new array on each call, so callers may change it without affecting later calls.
   */
  public static final Language[] supportedLanguages() {
	  if(PlatformSpecific.IsMac(false)) {
	    return new Language[]{frenchLanguage, frenchMacLanguage, englishLanguage};
	  } else {
	    return new Language[]{frenchLanguage, englishLanguage};	    
	  }
  }

  /**
   * Unknown or null codes fall back to French, and FR_MAC resolves only on a Mac because the
   * lookup goes through supportedLanguages().
   */
  public static Language fromCode(String code) {
    Language languages[] = supportedLanguages();
    for (int i = 0; i < languages.length; i++) {
      if (languages[i].code.equals(code)) {
        return languages[i];
      }
    }
    return frenchLanguage;
  }

  @Override
  public String toString() {
    return displayName;
  }
  
  @Override
  public boolean equals(Object obj) {
    // Only the code is compared, so two instances with the same code are equal whatever their
    // display names.
    if (obj instanceof Language == false) return false;
    Language l = (Language)obj;
    return l.code.equals(this.code);
  }


}
