/*
 * When init is called, registers three keys, each with its English text and its French text.
 */
package resources;

import i18n.LocalizedStrings;

public class ResourceStrings extends LocalizedStrings {
	public static void init() {
		register("ITBN DESC", "iTabla settings", "Réglages iTabla");
		register("CHECK_INST", "The manual is not found. Please check your installation.",
				"Le manuel est introuvable. Veuillez vérifier votre installation.");
		register("NO_MAN", "No manual", "Pas de manuel");
	}
}
