/*
 * Lexical token with an id, an optional kind, start and end offsets and an optional value, plus
 * helpers that render it as text for messages.
 */
package lexer;


public class Token {
	public int id;
	public int kind;
	boolean checked = false;
	public int start;

	public int end;
	
	public Object value;

	public Token (int id, int start, int end, Object value) {
		this.id = id;
		this.start = start;
		this.end = end;
		this.value = value;
	}

	public Token (int id, int start, int end) {
		this.id = id;
		this.start = start;
		this.end = end;
		this.value = null;
	}

	/**
	 * Leaves start and end at zero and value null, so getPosition reports "?" and describe shows
	 * the id.
	 */
	public Token (int id, int kind) {
		this.id = id;
		this.kind = kind;
	}

	public int getId () {
		return id;
	}

	public String toString () {
		if (value != null) {
			return value.toString ();
        }
		return "";
	}

	protected void setValue (Object nvVal) {
		value = nvVal;
	}

	public String getPosition () {
		if ((start == 0) & (end == 0)) {
			return "?";
        }
		// Offsets are shown 1-based: start 4 and end 9 give "Line ? position 5 to 10".
		return "Line ? position " + (start + 1) + " to " + (end + 1);
	}

	public String describe () {
		if (value == null || value.toString ().length () == 0) {
			return "Symbol ID=" + getId ();
		}
		return "Symbol=" + toString ();
	}

}
