/*
 * Registers each text key used by the license dialog and manager through the inherited register
 * method, with the English string followed by the French one. The YGER message carries a newline
 * so the confirmation shows as two lines.
 */
package com.weldalia.tampura.lic;

import i18n.LocalizedStrings;

public class LicenseStrings  extends LocalizedStrings {

	public static void registerStrings() {
		register("APPLY", "Apply","Appliquer");
		register("COL", "Code to obtain a license","Code pour obtenir une licence");
		register("CLEAR", "Clear","Effacer");
		register("ECCL", "Erase current Challenge and License","Effacer le challenge et la licence");
		register("GENLIC","iTabla License Manager","Gestionnaire de licence de iTabla");
		register("ILCTS", "Incorrect license code: too short","Licence incorrecte : trop courte");
		register("QUIT", "Quit","Quitter");
		register("SBYE", "Send by email to obtain a Licence","Envoyer par email pour obtenir une licence");
		register("LICNOK", "This license code is not valid. Please check it.","Cette licence est invalide. Veuillez le vérifier");
		register("VLIC", "Your license","Votre licence");
		register("YGER", "You're going to erase the current Challenge and License.\nYou will need to restart iTabla to generate a new Challenge."
				,"Vous vous apprêtez à effacer le challenge et la licence actuelle.\nVous devrez redémarrer iTabla pour obtenir un nouveau Challenge.");
	}

}
