package util;

/**
 * Turns the codes that a Max message uses for the characters it cannot carry back into those
 * characters: a '+' stands for a space.
 */
public class TypeCodeParser {
	public static String parse(String text) {
		// Every '+' becomes a space, so a literal plus cannot come through.
		return text.replace('+', ' ');
	}
}
