/*
 * Exception whose text is looked up by a translation key and filled with up to five arguments
 * through TranslationException. Every public constructor passes the key both as the error code and
 * to the translation call, so getMessage yields "[key] : translated text". The key is also stored,
 * so callers can test getKey instead of parsing the message. Integer arguments are turned into
 * decimal strings before translation, in the order given.
 */
package errors;

import galronor.translation.TranslationException;

 public class KeyedException extends AppException {
 	/**
 	 * The key the message was translated from; null only for the protected no-argument constructor.
 	 */
 	private String key;
 	
 	public String getKey () {
 		return key;
 	}
 	
 	/**
 	 * Leaves key, code and detail null, so getMessage returns null for an instance built this way.
 	 */
 	protected KeyedException () {
 	}
    	
 	public KeyedException (String theKey, String param) {
 		// The single-argument form goes through translateWithArg rather than translate.
 		super (theKey, TranslationException.translateWithArg (theKey, param));
 		key = theKey;
 	}
    	
 	public KeyedException (String theKey, String param, String param2) {
 		super (theKey, TranslationException.translate (theKey, param, param2));
 		key = theKey;
    	}
 	
	public KeyedException (String theKey, String param, String param2, String param3) {
 		super (theKey, TranslationException.translate (theKey, param, param2, param3));
 		key = theKey;
    	}
 	
    	public KeyedException (String theKey, String param, String param2, String param3,
    							String param4) {
 		super (theKey, TranslationException.translate (theKey, param, param2, param3, param4));
 		key = theKey;
    	}

    	public KeyedException (String theKey, String param, String param2, String param3,
    							String param4, String param5) {
 		super (theKey, TranslationException.translate (theKey, param, param2, param3, param4, param5));
 		key = theKey;
    	}

    	public KeyedException (String theKey, int val1, int val2) {
 		super (theKey, TranslationException.translate (theKey, Integer.toString (val1), Integer.toString (val2)));
 		key = theKey;
    	}
    	
		/**
		 * The two integers come before the text argument here, while the constructor below takes
		 * them after it, so they fill different argument positions in the translated text.
		 */
		public KeyedException (String theKey, int val1, int val2, String param) {
 		super (theKey, TranslationException.translate (theKey, Integer.toString (val1),
 										Integer.toString (val2), param));
 		key = theKey;
    	}

    	public KeyedException (String theKey, String param, int val1, int val2) {
 		super (theKey, TranslationException.translate (theKey, param, Integer.toString (val1), Integer.toString (val2)));
 		key = theKey;
    	}
    	
    	public KeyedException (String key) {
 		super (key, TranslationException.translate (key));
 		this.key = key;
    	}
    	
 }
