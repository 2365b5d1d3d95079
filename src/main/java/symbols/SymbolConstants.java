/*
 * Holds one shared integer constant, TYPE_NONE, set to 0.
 */
package symbols;

public class SymbolConstants {

    public static final int TYPE_NONE = 0;
}
