package galronor.translation;

import galronor.config.BaseConfig;
import galronor.tools.RessourceFinder;
import errors.AppException;
import errors.KeyedException;
import errors.WarningException;
import symbols.SymbolTable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Hashtable;

public class Translator {

  /** L'identifiant de la clef du message signalant un format incorrect pour la traduction */
  public final static String BAD_TRANSLATION_KEY = "ERR_BAD_TRANSLATION";

  /**
   * La liste de classes dont les variables doivent etre initialisees par les traductions
   */
  private static java.util.Vector registeredClasses = new java.util.Vector();

  /**
   * Enregistre une nouvelle classe de traductions
   */
  public static void register(Class newClass) {
    registeredClasses.remove(newClass);
    registeredClasses.addElement(newClass);
  }

  /**
   * Enregistre l'exception ayant Translator.BAD_TRANSLATION_KEY comme clef de message
   */
  public static void logBadTranslation() {
    TranslationException.register(BAD_TRANSLATION_KEY, FrenchStrings.TRANSLATION_FILE_ERROR_MSG);
  }

  /**
   * Charge toutes les classes enregistrees
   */
  public static void loadAll(Language language) throws AppException {
    for (int i = 0 ; i < registeredClasses.size() ; i++) {
      Class c = (Class)registeredClasses.elementAt(i);
      loadResource(c, buildResourceName(c, language)) ;
    }
  }

  /**
   * Enregistrement la classe fournie puis charge les traductions correspondantes
   */
  public static void load(Class theClass, Language language) throws AppException {
    register(theClass);
    // A null language still registers the class, so a later loadAll covers it.
    if (language == null) return; 
    loadResource(theClass, buildResourceName(theClass, language));
  }

  /**
   * Charges le contenu donne pour la classe demandee
   */
  public static void loadTranslations(Class theClass, StringBuffer translations, String resourceName) throws AppException {
    loadFromBuffer(theClass, translations, resourceName);
  }
  
  
  /**
   * Construit le nom de la resource correspondant a la classe.
   */
  public static String buildResourceName(Class theClass, Language language) throws AppException
  {
      // For class a.b.C and language FR this gives "a/b/C.FR.properties".
      return theClass.getName().replace('.', '/') + 
      "." + language.code + "." + "properties";
  }

  /**
   * Lit et applique les traductions pour la classe specifiee a partir de la ressource identifiee
   */
  private static void loadResource(Class theClass, String resourceName) throws AppException
  {
    try {
        URL ressourceFile = RessourceFinder.findResource(theClass, resourceName);
        if(ressourceFile == null) {
            throw new WarningException("FileNotFound", "Traduction file " + resourceName + " for class " + theClass.getName() + " is not found");
        }
        TranslationReader r = new TranslationReader(ressourceFile);
        parseTranslations(theClass, r, resourceName);
    } catch(Exception except) {
        errors.ErrorHandler.show(null, except);
    } 
  }
  
  /**
   * Lit et applique les traductions pour la classe specifiee a partir du buffer fourni
   */
  private static void loadFromBuffer(Class theClass, StringBuffer content, String resourceName) throws AppException
  {
      TranslationReader r = new TranslationReader(content);
      parseTranslations(theClass, r, resourceName);
  }

  
  /**
   * Analyse et applique les traductions du lecteur pour la classe specifiee
   */
  static private void parseTranslations(Class theClass, TranslationReader r, String resourceName) throws AppException {
    BaseConfig.logMessage("Loading translations from " + resourceName);
    try {
      Hashtable translatedSymbols = new Hashtable();
      // Each entry must be a name token, then "=", then a quoted string; kinds 2, 3 and 1 are
      // those the lexer returns.
      r.load();
      while (!r.isEmpty()) {
        SymbolTable symName = r.getSymbolTable();
        r.loadTable();
        if (symName.getId() != 2 || r.isEmpty()) {
          throw new errors.KeyedException(
            BAD_TRANSLATION_KEY, resourceName, "" + symName.getPosition() , "bad symbol: " + symName.toString());
        }

        SymbolTable equalSign = r.getSymbolTable();
        r.loadTable();
        if (equalSign.getId() != 3 || r.isEmpty())
          throw new errors.KeyedException(
            BAD_TRANSLATION_KEY, resourceName ,
            "" + equalSign.getPosition(), "Missing = sign");

        SymbolTable valueStr = r.getSymbolTable();
        r.loadTable();
        if (valueStr.getId() != 1)
          throw new errors.KeyedException(BAD_TRANSLATION_KEY, resourceName,
            "" + valueStr.getPosition(), "String value between \" not found");

        try {
          // Only public fields are found; an unknown name or an inaccessible (e.g. final) field is
          // logged and the entry skipped.
          java.lang.reflect.Field field = theClass.getField(((SymbolTable.SymbolEntry) symName.value).getText());
          String brutText = ((SymbolTable.SymbolEntry) valueStr.value).getText();

          // il faut transformer la chaine pour y incorporer les escapes
          String value = "";
          boolean escaped = false;
          for (int i = 0 ; i < brutText.length() ; i++) {
            char carac = brutText.charAt(i);
            if (escaped) {
              if (carac == 't') {
                value = value + '\t';
              } else if (carac == 'n') {
                value = value + '\n';
              } else if (carac == 'r') {
                value = value + '\r';
              } else if (carac == '\'') {
                value = value + '\'';
              } else if (carac == '"') {
                value = value + '"';
              } else if (carac == '\\') {
                value = value + '\\';
              } else {
                value = value + '\\' + carac;  // en principe, ne doit pas arriver! ;-)
              }
              escaped = false;
            } else { // not escaped
              if (carac == '\\') {
                escaped = true;
              } else {
                value = value + carac;
              }
            }
          }
          if (escaped) {
            value = value + '\\';
          }

          // The receiver is ignored for static fields; the value replaces the field for the whole
          // program.
          field.set(theClass, value);
          // Recorded names feed the missing-translation report; an entry repeated in the file
          // simply overwrites the earlier value.
          translatedSymbols.put(field.getName(), Boolean.TRUE);
        } catch (NoSuchFieldException except) {
          BaseConfig.logMessage("ER_BAD_TRANSLATION : The translation file [" + resourceName + "] contains [" +
            ((SymbolTable.SymbolEntry) symName.value).getText() + "] which is not a recognized sentence!");
        } catch (IllegalAccessException ia) {
          BaseConfig.logMessage("ER_BAD_TRANSLATION : The translation file [" + resourceName + "] contains [" +
            ((SymbolTable.SymbolEntry) symName.value).getText() + "] which is a sentence with a constant value!");
        }
      }
      warnMissingTranslations(theClass, translatedSymbols);
    } catch (KeyedException oe) {
      errors.ErrorHandler.show(null, oe);
    } catch (Exception ee) {
      errors.ErrorHandler.show(null, ee);
    }
  }

  /**
   * Cette methode annonce l'absence de traductions dans le cas ou une constante n'a pas ete
   * remplacee. Seules les constantes statiques et publiques de la classe sont concernees.
   */
  static private void warnMissingTranslations(Class theClass, Hashtable translatedSymbols) throws Exception {
    Field fields[] = theClass.getFields();
    for (int i = 0 ; i < fields.length ; i++) { // pour chaque constante
      Field field = fields[i];
      int type = field.getModifiers();
      // Only public static non-final fields are translatable; each one absent from the file is
      // logged with its current value.
      if (!Modifier.isFinal(type) && Modifier.isStatic(type) && Modifier.isPublic(type)) {
        if (translatedSymbols.get(field.getName()) == null) { // si quelle n'est pas touchee
          String source = theClass.getName() + "::" + field.getName() + "  = \"" +
            field.get(theClass) + "\"";
          BaseConfig.logMessage("Missing translation-> " + source);
        }
      }
    }
  }
}
