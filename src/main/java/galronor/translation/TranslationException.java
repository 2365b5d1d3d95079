package galronor.translation;

import galronor.config.BaseConfig;
import galronor.tools.Assert;

import java.util.Hashtable;

/**
 * Exception disposant d'un registre de messages traduits par code.
 */
public class TranslationException extends java.lang.Exception {
  
    // -------------- Liste des codes de messages appartenant au fichier de resources
    public static final String INTERNAL_LEXICAL_FAILURE_KEY="IERROR_LEXICAL_FAILURE";
    /**
     * Each key is a registry code. registerAll stores the French template under the bare code,
     * with no language suffix.
     */
    public static final String INTERNAL_BAD_LEXICAL_WORD_KEY="IERROR_BAD_LEXICAL_WORD";
    public static final String FILE_NOT_FOUND_KEY="ERROR_FILENOTFOUND";
    public static final String OPEN_FILE_ERROR_KEY="ERROR_OPENINGFILE";
    public static final String READ_IO_ERROR_KEY="ERROR_READING_IO";
    public static final String UNTERMINATED_STRING_KEY="ERRLEX_UNTERMINATED_STRING";
    public static final String ILLEGAL_CHAR_KEY="ERRLEX_ILLEGAL_CHAR";
    public static final String ILLEGAL_SYMBOL_KEY="ERRLEX_ILLEGAL_SYM";
    public static final String END_OF_COMMENT_KEY="ERRLEX_END_OF_COMMENT";
    public static final String NO_END_OF_COMMENT_KEY="ERRLEX_NO_END_OF_COMMENT";
    public static final String BAD_HEXA_KEY="ERRLEX_BAD_HEXA";
    public static final String DB_ACCESS_KEY="ERR_DB_ACCESS";
    public static final String BAD_CONDITION_KEY="EX_BAD_CONDITION";
    public static final String DEBUG_ENSURE_KEY="DEBUG_ENSURE";
        
    /**
     * Registre qui associe un code message à une description du message. La description peut contenir
     * des % afin de signifier des endroits où se placeront des paramètres de la méthode 'translate'
     * avec une forme variant selon le nombre de paramètres.
     */
    private static Hashtable messages = new Hashtable();

    // ---------------------------- Constructeur statique
    static {
        // This runs once, when the class is loaded, so translate works before any explicit
        // registration. It reads FrenchStrings at that moment, so later changes to those fields
        // are not picked up unless registerAll is called again.
        registerAll();
    };
    
    // ------------ Registre des messages d'exceptions
    public static void registerAll() {
        // erreur generale de programmation (assertion)
        register(DEBUG_ENSURE_KEY,FrenchStrings.ASSERT_FAILED_MSG);
        // Both of these templates take two slots: a word and its expected word, or a line and a
        // column.
        register(INTERNAL_BAD_LEXICAL_WORD_KEY,FrenchStrings.ASSERT_BAD_WORD_MSG);
        register(INTERNAL_LEXICAL_FAILURE_KEY,FrenchStrings.ASSERT_BAD_STRING_MSG);
        // Manipulations de fichiers
        register(FILE_NOT_FOUND_KEY,FrenchStrings.FILE_NOT_FOUND_MSG);
        register(OPEN_FILE_ERROR_KEY,FrenchStrings.FILE_OPEN_ERROR_MSG);
        register(READ_IO_ERROR_KEY,FrenchStrings.SOURCE_READ_ERROR);
        // exceptions internes de l'analyseur lexical JAPC2
        register(UNTERMINATED_STRING_KEY,FrenchStrings.UNTERMINATED_STRING_MSG);
        register(ILLEGAL_CHAR_KEY,FrenchStrings.ILLEGAL_CHAR_MSG);
        // An illegal symbol reuses the identifier message, which has a single slot.
        register(ILLEGAL_SYMBOL_KEY,FrenchStrings.BAD_IDENTIFIER_MSG);
        register(END_OF_COMMENT_KEY,FrenchStrings.END_COMMENT_MSG);
        register(NO_END_OF_COMMENT_KEY,FrenchStrings.NO_END_COMMENT_MSG);
        register(BAD_HEXA_KEY,FrenchStrings.BAD_HEX_MSG);
        // Base données
        register(DB_ACCESS_KEY,FrenchStrings.DB_ACCESS_IN_METHOD_MSG);
        // exceptions personalisées
        register(BAD_CONDITION_KEY,FrenchStrings.CONDITION_FAILED_MSG);       
    };
    
    /**
     * Méthode permettant d'enregistrer un message avec son code
     * @param code correspondant au message
     * @param message à retourner pour le code
     */
    public static void register(String code,String message) {
        // Registering an existing code replaces its message, so the last registration wins.
        messages.put(code,message);
    };
    
    /**
     * Méthode qui substitue un symbole % d'une chaine de caractère par une chaine à substituer.
     * La chaine à substituer peut contenir elle même un symbole %.
     * @param phrase phrase à utiliser
     * @param value valeur traîtée
     * @return phrase réduite
     */
    private static String substitutePlaceholder(String phrase,String value) {        
        // Only the first % is replaced. Calling this again fills the next slot, so slots are
        // filled left to right. A % inside value is marked so that the next call skips it; the
        // translate methods turn the marks back into % once every slot is filled. If there is no
        // % at all, the phrase is returned unchanged.
        int pos=phrase.indexOf('%');
        if (pos==-1)
            return phrase;
        String before=phrase.substring(0,pos);
        String after=phrase.substring(pos+1);
        return before+value.replace('%',INSERTED_PERCENT)+after;
    };

    /** Stands for a % that a parameter brought into the message. */
    private static final char INSERTED_PERCENT='\uE000';

    private static String restorePercents(String phrase) {
        return phrase.replace(INSERTED_PERCENT,'%');
    }

    /**
     * Traduction simple d'un code message. Utilisé par conséquent comme un "templates"
     * associés aux codes messages
     * @param code code du message à traduire
     * @return traduction du message
     */
    public static String translate(String code) {
        // Lookup order: the code plus the configured language, then the code plus FRENCH_NAME,
        // then the bare code. For example, "ERR_DB_ACCESS" with language X tries "ERR_DB_ACCESSX",
        // then "ERR_DB_ACCESSFrançais", then "ERR_DB_ACCESS". registerAll only fills the last of
        // these.
        String phrase=(String) messages.get(code+BaseConfig.getLanguage());
        if (phrase==null) {
            // essaie de trouver dans un autre langage
            phrase=(String) messages.get(code+FrenchStrings.FRENCH_NAME);
        }
        if (phrase==null) {
            // essaie de trouver sans compter le langage
            phrase=(String) messages.get(code);
        }
        if (phrase==null)
            return "Unknown message "+code+" or bad language %-%-%-%-%";
        return phrase;
    };
    
    /**
     * Traduction un argument d'un code message. Utilisé par conséquent comme un "templates"
     * associés aux codes messages
     * @param code code du message à traduire
     * @parma thing à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @return traduction du message
     */
    public static String translateWithArg(String code,String thing) {
        String phrase=translate(code);
        // This check always passes, because translate never returns null.
        Assert.assertTrue(phrase!=null,"Need a message");
        // With only one argument, any further % signs in the template stay in the result
        // unchanged.
        String result=substitutePlaceholder(phrase,thing);
        return restorePercents(result);
    };

    /**
     * Traduction d'un code message qui requiert deux parametres. Utilisé par conséquent comme un "templates"
     * associés aux codes messages. Il faut 2 symbôles % dans le message traduit
     * @param code code du message à traduire
     * @parma thing1 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @parma thing2 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @return traduction du message
     */    
    public static String translate(String code,String thing1,String thing2) {
        String phrase=translate(code);
        // Extra % signs are left in the text. Missing ones cause the surplus arguments to be
        // dropped silently.
        String step1=substitutePlaceholder(phrase,thing1);
        String step2=substitutePlaceholder(step1,thing2);
        return restorePercents(step2);
    }
    
    
    /**
     * Traduction d'un code message qui requiert trois parametres. Utilisé par conséquent comme un "templates"
     * associés aux codes messages. Il faut 3 symbôles % dans le message traduit
     * @param code code du message à traduire
     * @parma thing1 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @parma thing2 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @parma thing3 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @return traduction du message
     */    
    public static String translate(String code,String thing1,String thing2,String thing3) {
        String phrase=translate(code);
        String step1=substitutePlaceholder(phrase,thing1);
        String step2=substitutePlaceholder(step1,thing2);
        String step3=substitutePlaceholder(step2,thing3);
        return restorePercents(step3);
    }
    
    /**
     * Traduction d'un code message qui requiert quatres parametres. Utilisé par conséquent comme un "templates"
     * associés aux codes messages. Il faut 4 symbôles % dans le message traduit
     * @param code code du message à traduire
     * @parma thing1 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @parma thing2 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @parma thing3 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @parma thing4 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @return traduction du message
     */    
    public static String translate(String code,String thing1,String thing2,String thing3,String thing4) {
        String phrase=translate(code);
        String step1=substitutePlaceholder(phrase,thing1);
        String step2=substitutePlaceholder(step1,thing2);
        String step3=substitutePlaceholder(step2,thing3);
        String step4=substitutePlaceholder(step3,thing4);
        return restorePercents(step4);
    }
    
    /**
     * Traduction d'un code message qui requiert cinq parametres. Utilisé par conséquent comme un "templates"
     * associés aux codes messages. Il faut 5 symbôles % dans le message traduit
     * @param code code du message à traduire
     * @parma thing1 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @parma thing2 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @parma thing3 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @parma thing4 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @parma thing5 à utiliser dans la chaine trouvée. Elle peut elle même avoir un %
     * @return traduction du message
     */    
    public static String translate(String code,String thing1,String thing2,String thing3,String thing4,String thing5) {
        String phrase=translate(code);
        String step1=substitutePlaceholder(phrase,thing1);
        String step2=substitutePlaceholder(step1,thing2);
        String step3=substitutePlaceholder(step2,thing3);
        String step4=substitutePlaceholder(step3,thing4);
        String step5=substitutePlaceholder(step4,thing5);
        return restorePercents(step5);
    }
    
};
