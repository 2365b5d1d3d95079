/*
 * Holds the program's French interface text, file extensions, locale codes, paper sizes and
 * message templates as public static fields that other classes read directly. Most text fields are
 * not final, so code that assigns them at run time changes what every later reader sees, while the
 * final ones stay fixed. registerMessages hands this class and the configured language to
 * Translator.load and reports any AppException through ErrorHandler instead of throwing it.
 * TranslationException registers the templates that hold %, and stores each value as it is when
 * registerAll runs, so a field changed later reaches that registry only if registerAll is called
 * again.
 */
package galronor.translation;

import galronor.config.BaseConfig;
import errors.AppException;
import errors.ErrorHandler;

/**
 * Classe de constantes de chaines de messages en Francais.
 */
public class FrenchStrings {
    
    // -------------- Programme
    public static final String FRENCH_NAME ="Français";
    /**
     * Display names for the language choice; FRENCH_NAME is also appended to a message code in
     * TranslationException.translate as its second lookup, after the code joined with
     * BaseConfig.getLanguage().
     */
    public static final String ENGLISH_NAME ="English";
    /**
     * Short locale codes, kept final so they cannot be reassigned at run time; FR and FR_MAC are
     * distinct values, so a comparison against one does not match the other.
     */
    public static final String LOCALE_FR="FR";
    public static final String LOCALE_FR_MAC="FR_MAC";
    public static final String LOCALE_EN="EN";    
        
    // ---------------- Filtre de fichiers
    public static final String EXT_EXE = "exe";
    public static final String EXT_DTD = "dtd";
    public static final String EXT_PROPERTIES = "properties";
    public static final String EXT_JPEG = "jpeg";
    public static final String EXT_HTML = "html";
    
    // ---------------- Descriptifs de fichiers informatiques
    public static String TRANSLATION_FILE_DESC="Fichier de traductions";
    public static String CONFIG_FILE_DESC="Fichier de configuration";
    public static String METAMODEL_FILE_DESC="Fichier métamodèle XML";
    public static String UNKNOWN_FILE_DESC="Fichier inconnu";
    
    // -------------- Chaines courtes (oui et non)
    public static final String YES="oui";
    public static final String NO="non";

    // ---------------- Boutons
    public static String OPEN_MANUAL="Ouvrir le manuel ";    
    public static String OK="Ok";
    public static String NO_LABEL="Non";
    public static String YES_LABEL="Oui";
    public static String CANCEL="Annuler";
    public static String SELECT="Sélectionner";
    
    // ---------------- Templates globaux   
    public static String FILE_MENU="Fichier";
    public static String SAVE="Enregistrer";
    public static String SAVE_AS="Enregistrer sous";
    public static String CLOSE="Fermer";
    public static String TABLE_OF_CONTENTS="Table des matières";
    public static String TABLE_OF_FIGURES="Table des figures et fichiers utilisés dans ce document";
    public static String ADD="Ajouter";
    public static String EDIT_MENU="Edition";
    public static String COPY="Copier";
    public static String PASTE="Coller";
    public static String CLEAR="Effacer";
    public static String DELETE_SELECTED="Supprimer les composants sélectionnés";
    public static String USER_NAME_LABEL="Nom de l'utilisateur";
    public static String HTML_EDITOR_NAME="Navigateur/Editeur HTML";    
    public static String LICENSE_TITLE="Licence d'utilisation du logiciel";
    public static String IMAGE_DIR_TITLE="Sélection du répertoire des images";
    public static String NO_COMPONENT_SELECTED="Composant non sélectionné";
    public static String COMPONENT_SELECTED="Composant sélectionné";
    public static String USER_LABEL="Utilisateur";
    /**
     * USER and USER_LABEL hold the same text but are separate fields, so changing one leaves the
     * other as it is.
     */
    public static String USER="Utilisateur";
    public static String DIRECTORIES="Répertoires";
    public static String NEW="Nouveau";
    public static String ABOUT="A propos";
    public static String OPEN="Ouvrir";
    public static String SAVE_ALL="Tout sauvegarder";
    public static String CLOSE_ALL="Tout fermer";
    public static String QUIT="Quitter";
    public static String CLEAR_LABEL="Effacer";
    public static String TOOLS="Outils";
    public static String CONFIGURATION="Configuration";
    public static String DELETE="Supprimer";
    public static String MODIFY="Modifier";
    public static String LAST_MODIFIED_DATE="Date de dernière modification";
    public static String LAST_MODIFIED_SHORT="Dernière modif.";
    public static String LIST_OF="Liste des";
    public static String SAVE_DB_QUESTION="Sauvegarder la base de données ?";
    /**
     * The two literals are joined into one message; the space at the end of the first part keeps
     * the two sentences apart.
     */
    public static String SAVE_DB_MESSAGE="Voulez-vous sauvegarder la base de données ? "+
        "Sans sauvegarde, les modifications effectuées seront perdues.";
    public static String EMPTY="Vide";
    public static String DATA_COPIED="Données copiées";
    public static String CONFIRM_DELETE_COMPONENTS="Etes-vous sûr de vouloir détruire ce ou ces composant(s) ?";
    public static String LETTER_M="m";
        
    public static String FILE="Fichier";
    public static String EXPORT="Exporter";
    public static String IMPORT="Importer";
    public static String ORIGIN="Origine";
    public static String SELECTION="Sélection";
    public static String LOADING_DB="Patientez... Chargement de la base de données";
    public static String SAVING_DB="Patientez... Sauvegarde de la base de données";    
    public static String SUCCESS="Terminé avec succès !";
    public static String REFRESH_LIST="Rafraîchir la liste";
    public static String TITLE="Titre";
    public static String AUTHOR="Auteur";
    public static String DESCRIPTION="Description";
    public static String EXPORT_DATA_TITLE="Export de données";
    public static String EXPORT_DATA_MESSAGE="Exporter les données dans le fichier";
    public static String EXPORT_FILE="Fichier d'export";
    public static String SELECT_EXPORT_FILE="Sélectionnez le fichier d'export :";
    public static String IMPORT_DATA_TITLE="Import de données";
    public static String NO_FILE_SELECTED="Aucun fichier sélectionné. Veuillez sélectionner un fichier...";
    public static String DATABASE="Base de données";
    public static String DELETE_FILE_TITLE="Supprimer le fichier ?";
    public static String DELETE_FILE_MESSAGE="Voulez-vous vraiment supprimer le fichier ?";
    public static String TOO_SHORT="Trop court";
    public static String ERROR="Erreur";
    public static String LINE_COLUMN="Ligne,Colonne";
    public static String TYPE="Type";
    public static String INPUT="Entrée";
    public static String OUTPUT="Sortie";
    public static String REAL_LENGTH="Longueur réelle";
    public static String PROJECTED_LENGTH="Longueur projetée";
    public static String RADIUS="Rayon";
    public static String ANGLE="Angle";
    public static String USER_PREFERENCES="Préférences utilisateur";
    public static String RIGHT="Droit";
    public static String EDIT="Editer";
    public static String DELETE_VERB="Supprimer";
    public static String IMPORT_VERB="Importer";
    public static String EXPORT_VERB="Exporter";
    public static String CONSULT="Consulter";
    public static String COPY_VERB="Copier";
    public static String XML_ERRORS_FOUND="Erreurs trouvées dans le fichier XML";
    public static String ALL="Tous";
    public static String DEFAULT="Par défaut";
    public static String SHOW_ALL_VALUES="Voir toutes les valeurs";
    public static String GRAPH_DATA="Données du graphe";
    public static String SAVE_HISTORY="Sauvegarder l'historique";
    public static String HISTORY_FILE="Fichier d'historique";
    public static String SHOW_MESSAGES="Afficher les messages";
    public static String REMEMBER_HIDE="Mémoriser sans afficher";
    public static String IGNORE_MESSAGES="Ignorer les messages";
    /**
     * The size in this label is text only; nothing in this class limits the traces.
     */
    public static String SHOW_TRACES_LIMIT="Afficher sans dépasser 100Ko de traces";
    public static String REJECTED="Rejeté";
    
    // -------------- Avertissements
    public static String WARNING="Attention";
        
    // -------------- Messages
    public static String SYNTAX_ERROR_UNEXPECTED="Erreur de syntaxe : Symbole inattendu ou le symbole précédent est incorrect";
    public static String FATAL_SYNTAX_ERROR="Erreur de syntaxe fatale. Impossible de continuer la compilation";
    public static String COMPILE_PROBLEMS="Problèmes lors de la compilation";
    public static String COMPILE_ERRORS="Erreurs lors de la compilation";
    public static String COMPILE_ERRORS_DETAIL="Ces erreurs n'ont pas permis le bon déroulement de la compilation";    
    /**
     * VOID_TYPE is final and is not French text, so it cannot be reassigned along with the
     * translated labels around it.
     */
    public static final String VOID_TYPE="void";
    public static String JAVA_CLASS_NOT_FOUND="Erreur : Classe JAVA non trouvée";
    public static String SYMBOL_SEARCH_CONFIG_ERROR="Configuration de la recherche de symbôles JAPC2 incorrecte. Symbôle indéfini :";
    public static String SOFTWARE_LANGUAGE="Langue du logiciel";
    public static String IMAGE_CONFIG="Configuration de l'image";
    public static String SAVE_IMAGE_AS="Enregistrer l'image sous ...";
    public static String PRINT="Imprimer";
    public static String EXPORT_IMAGE="Exporter l'image";
    public static String OPEN_IMAGE_TO_PRINT="Ouvrir l'image dans un navigateur pour l'imprimer";
    public static String SHOW_JUNCTION_POINTS="Afficher les points de jonction";    
    public static String IMAGE_FORMAT_LABEL="Format de l'image :";
    public static String FORMAT_A4="Format A4";
    /**
     * Paper sizes in millimetres, stored as strings, so callers must parse them before any
     * arithmetic; each larger format's width equals the next smaller format's height, for example
     * A3_WIDTH 297 equals A4_HEIGHT 297 and A2_WIDTH 420 equals A3_HEIGHT 420.
     */
    public static final String A4_WIDTH="210";
    public static final String A4_HEIGHT="297";
    public static String FORMAT_A3="Format A3";
    public static final String A3_WIDTH="297";
    public static final String A3_HEIGHT="420";
    public static String FORMAT_A2="Format A2";
    public static final String A2_WIDTH="420";
    public static final String A2_HEIGHT="594";
    public static String CUSTOM_SIZE="Taille personnalisée";
    /**
     * Unlike the A2 to A4 sizes, these A1 values are not final, so run-time code can change them;
     * 594 continues the chain above, equal to A2_HEIGHT.
     */
    public static String A1_WIDTH="594";
    public static String A1_HEIGHT="841";
    public static String MATCHING_SIZE="Taille correspondante :";
    public static String WIDTH_LABEL="Largeur :";
    public static String HEIGHT_LABEL="Hauteur :";
    public static String MM_UNIT="mm";
    public static String ORIENTATION_LABEL="Orientation :";
    public static String PORTRAIT="Portrait";
    public static String LANDSCAPE="Paysage";
    public static String RESOLUTION_LABEL="Résolution de l'image :";
    public static final String DPI_UNIT="dpi";
    public static String DB_ACCESS_ERROR="Erreur d'accès à la base de données";
    public static String FILE_IO_ERROR="Erreur de manipulation d'un fichier ou d'un flux de données";
    public static String FILE_TOO_LARGE="Fichier trop volumineux pour être utilisé";
    public static String UNKNOWN_TRANSLATION_LANG="Langue de traduction inconnue";
    public static String BAD_CONFIG_FILE="Mauvais fichier de configuration ou fichier non trouvé ou fichier en lecture seule";
    public static String BAD_APP_OPTION="Option de l'application erronée ou valeur incorrecte";
    public static String OPERATION_CANCELLED = "Annulation de l'opération";
    public static String NO_RIGHTS="Vous n'avez pas les droits pour effectuer cette opération";
    public static String OPERATION_ERROR="Erreur lors de l'opération";
    public static String FILE_EXISTS="Fichier déjà existant";
    public static String FILE_NOT_FOUND="Fichier non trouvé";
    public static String BAD_INPUT="Saisie erronée";
    public static String XML_LOAD_ERRORS="Des erreurs ont été trouvées lors du chargement du fichier XML";
    public static String BAD_SELECTION="Sélection incorrecte";
    public static String SAVE_ERROR="Erreur lors de la sauvegarde";  
    public static String DIRECTORY_MISSING="Le répertoire n'existe pas, veuillez corriger le chemin dans les préférences.";
    public static String FILE_MISSING="Le fichier n'existe pas, veuillez le corriger dans les préférences.";
    
    // -------------- Messages d'erreurs personalisés
    public static final String XML_ERROR_KEY="XML_ERROR";
    public static final String XML_FATAL_ERROR_KEY="XML_FATAL_ERROR";
    public static final String XML_WARNING_KEY="XML_WARNING";
    
    // -------------- Messages d'erreurs internes du logiciel    
    public static String UNEXPECTED_ERROR="Erreur inattendue ! Veuillez contacter votre administrateur.";
    /**
     * Joined from two literals; the space after the first sentence separates it from the second.
     */
    public static String NO_DATA_SELECTED="Aucune donnée sélectionnée. "+
        "Vous devez sélectionner une donnée avant de pouvoir effectuer cette action.";
    public static String MULTIPLE_SELECTION_FORBIDDEN="La sélection de plusieurs données n'est pas permise pour cette opération.";
    public static String ALL_SELECTION_FORBIDDEN = "La sélection de toutes les données n'est pas permise pour cette opération."; 
    public static String OBJECT_NOT_APPLICABLE="Cette opération ne peut pas s'appliquer à l'objet sélectionné";
    public static String EMPTY_LIST_OPERATION="Cette opération ne peut pas s'appliquer dans une liste vide.";
    /**
     * MIN_SELECTION and MAX_SELECTION end with "Min=" and "Max=" so the limit is appended after
     * them, for example MIN_SELECTION+2 ends with "Min=2".
     */
    public static String MIN_SELECTION="Vous n'avez pas sélectionné suffisamment de données pour cette opération. Min=";
    public static String MAX_SELECTION="Vous avez sélectionné trop de données pour cette opération. Max=";  
    public static String PASTE_TYPE_MISMATCH="Collage impossible car les données mémorisées ne sont pas du même type que la table sélectionnée !";
    public static String DATA_MUST_BE_INT="La donnée doit être de type entier.";
    public static String DATA_MUST_BE_DECIMAL="La donnée doit être de type décimal.";
    public static String DATAS_MUST_BE_INT="Les données doivent être de type entier.";
    public static String DATA_MUST_BE_POSITIVE="La donnée doit être un nombre positif.";
    public static String DATA_NOT_NULL="La donnée ne doit pas être une valeur nulle.";
    public static String UNKNOWN_DATA="Donnée inconnue !!!!"; 
    public static String DB_ALREADY_OPEN="Cette base de données est déjà ouverte. Opération impossible !";
    public static String EDIT_CANCELLED_DELETED="Une donnée en cours d'édition a probablement été supprimée. "+
        "L'édition est annulée.";    
    public static String VM_MEMORY_IMAGE="La machine virtuelle de Java ne peut pas créer cette image parce "+
        "qu'elle nécessite trop d'espace mémoire.";
    /**
     * Ends with a colon and space so the warning text can follow it directly, as in
     * WARNING_PREFIX+"x" giving "Attention : x".
     */
    public static String WARNING_PREFIX="Attention : ";
    /**
     * Same text as CONFIRM_DELETE_COMPONENTS; the two are separate fields, so an edit to one is
     * not seen through the other.
     */
    public static String CONFIRM_DELETE_COMPONENTS_ALT="Etes-vous sûr de vouloir détruire ce ou ces composant(s) ?";
    
    // -------------- Chaines diverses
    public static String AND_WORD=" et ";
    public static String OR_WORD=" ou ";
    
    // -------------- Hashtable de messages d'erreurs pour les exceptions de l'analyseur JAPC2
    public static String ASSERT_FAILED_MSG="Erreur : échec de l'assertion '%'";
    /**
     * Two slots filled in order: with "if" and "then" the text ends "Bad lexical word 'if' instead
     * of 'then'".
     */
    public static String ASSERT_BAD_WORD_MSG="Error: Assertion failed. Bad lexical word '%' instead of '%'";
    /**
     * Two slots joined by a colon, so arguments "4" and "7" give "failure at 4:7 !".
     */
    public static String ASSERT_BAD_STRING_MSG="Error: Assertion failed. Bad string constant. Lexical Analyser failure at %:% !";
    public static String FILE_NOT_FOUND_MSG="Fichier non trouvé : %";
    public static String FILE_OPEN_ERROR_MSG="Erreur lors de l'ouverture du fichier : %";
    /**
     * Has no %, so substituting an argument into it returns the text unchanged.
     */
    public static String SOURCE_READ_ERROR="Erreur lors de la lecture du code source";
    public static String UNTERMINATED_STRING_MSG="Chaine de caractère non terminée : ligne %";
    /**
     * Three slots filled in order: with "12", "5" and "@" the result is "Ligne 12 (5) : Caractère
     * '@' non attendu".
     */
    public static String ILLEGAL_CHAR_MSG="Ligne % (%) : Caractère '%' non attendu";
    public static String BAD_IDENTIFIER_MSG="Identifant '%' incorrect débutant par un chiffre";
    public static String END_COMMENT_MSG="Fermeture de commentaire trouvée sans ouverture correspondante";
    public static String NO_END_COMMENT_MSG="Ouverture de commentaire trouvée sans fermeture correspondante";    
    public static String BAD_HEX_MSG="Nombre hexadécimal % hors des limites ou incorrect";
    /**
     * Three slots, method then object type then detail; the \n puts the detail on its own line.
     * With "save", "Table" and "timeout" the text ends "dans la méthode [save] dans l'objet de
     * type [Table] :" followed by a newline and "timeout".
     */
    public static String DB_ACCESS_IN_METHOD_MSG="Erreur d'accès à la base de données dans la méthode [%] dans l'objet de type [%] :\n%";
    public static String CONDITION_FAILED_MSG="Condition non vérifiée : %";
    /**
     * Three slots filled in order: file name, line, then the description of the error.
     */
    public static String TRANSLATION_FILE_ERROR_MSG="Erreur dans le fichier de traductions [%] (ligne %) : %";
    
    // ---------------- Catalogue
    public static String AVAILABLE_RESOURCES="Ressources disponibles";
        
    /**
     * Loads translations for this class in the language from BaseConfig; an AppException is caught
     * and shown with ErrorHandler, given null as its first argument, so the method returns
     * normally and the caller cannot tell from it whether loading succeeded.
     */
    public static void registerMessages() {
    	try {
            Translator.load(FrenchStrings.class, BaseConfig.getLanguage());
    	}
    	catch(AppException ex) {
            ErrorHandler.show(null,ex);
    	}
    }
    
    /**
     * Check a boolean condition and return a yesNo in French
     * @param condition to test
     * @return a String using yesNo convention
     */
    public static String yesNo(boolean condition) {
        // YES and NO are final constants, so yesNo(true) gives "oui" and yesNo(false) gives "non"
        // whatever has been assigned to the non-final labels.
        return condition ? FrenchStrings.YES : FrenchStrings.NO;
    }
}
