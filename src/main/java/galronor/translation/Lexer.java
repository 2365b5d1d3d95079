/*
 * Splits translation text into tokens with a table-driven finite automaton that keeps the longest
 * match. next() pulls characters through readChar, which holds the token in progress in a sliding
 * buffer that grows when needed. When no transition is left, next() rewinds to the last accepting
 * position and runs that state's action. An action either skips the text, returns a SymbolTable
 * whose id parseTranslations expects as name (2), equals sign (3) or quoted value (1), or throws a
 * KeyedException. Line, column and token positions are fields shared by these methods and advanced
 * in updateLineCount before each scan.
 */
package galronor.translation;

import galronor.tools.FieldEntry;
import galronor.tools.ItemKind;
import lexer.Token;
import lexer.TokenSource;
import errors.KeyedException;
import symbols.SymbolTable;

class Lexer implements TokenSource {
	/* Initial buffer size; the buffer grows when needed. */
private final int bufferSize = 512;
/* Last state and accept symbol. */
private final int NO_STATE = -1;
private final int NO_ACCEPT = -1;
/* Starting position for states. */
private final int STATE_START = 0;
/* Initial and final states. */
private final int STATE_ACCEPTING = 1;
/* Flags for accept symbols. */
private final int FLAG_RETURN = 2;
private final int FLAG_TRIM = 4;
/* Marks at beginning of line and end of file. */
private final int START_MARK = 0x10000;
private final int EOF_MARK = 0x10001;
/* Code returned for end of input. */
public final int END_CODE = -1;
/* Collected error entries. */
private java.util.Vector tokens = new java.util.Vector();


  private void addToken(FieldEntry tok) { 
      tokens.addElement(tok);
  }

  public boolean hasMore() {
    return tokens.size() > 0;
  }

  public Object[] getValues() { 
      return tokens.toArray(); 
  }

  public void reset() {
    tokens.clear();
  }

  /**
   * The location has the form line:col->col, for example 3:7->7, and the text is the key followed
   * by its translated message.
   */
  private void reportError(String errID, String dta, int line, int col) { 
       ItemKind kind = new ItemKind(ItemKind.DEFAULT_KIND);
       String id = errID + ":" + TranslationException.translateWithArg(errID, dta);
       String loc = line + ":" + col + "->" + col;
       addToken(new FieldEntry(loc, id, kind));
  }




private java.io.BufferedReader reader; 	// Reader
private int cursor; 	// Buffer read position
private int buffer_limit; 	// End of current buffer.
private char[] buffer; 	// The current buffer.
private int column; 	// Column number in current input.
private int line; 	// Line number in current input.
private boolean at_bol; 	// if the last read character was a newline
private int state; 	// The current state number.

/* Start of the current token in the buffer. */
private int token_start;

/* End of the last accepted token in the buffer. */
private int token_end;

private boolean pushed_back = false;

/* Start state for each lexical state, indexed by state number. */
private final int INITIAL_DEPTH = 0;
/**
 * Only one lexical state exists, so state stays 0 and every match starts in automaton state 0.
 */
private final int startState[] = { 0, };

/* For carriage return and line terminator recognition. */
private boolean lastWasCR = false;


/* Actions. */
private final int ACTION_START = 0;
private final int ACTION_ACTIVE = 1;

/* Error messages. */
private String errorMessages[] = {
  "Error: Internal error.\n",
  "Error: Unmatched input.\n"
};

/**
 * Indexed by automaton state; a non-zero value marks an accepting state, and bit 2 makes next()
 * trim a trailing line terminator.
 */
private int[] acceptSymbol = {

        0,     4,     4,     4,     4,     4,     4,     4,
        4,     4,     4,     4,     0,     4,     4,     4,
        4,     0,     4,     4,     0,     0,     0,     0,
        0 };

/**
 * Maps each char value to a column of nextState; the 65538 entries cover the 65536 chars plus
 * START_MARK and EOF_MARK.
 */
private int[] charClass = unpackTable(1, 65538,
  "4:8,1:2,2,4:2,1,4:18,1,4,6,4:7,5,4:4,3,10:10,4:3,8,4:3,9:26,4,7,4:2,10,4,9:26,4:65413,0:2")[0];

/**
 * Maps each of the 25 automaton states to a row of nextState, so several states can share one row.
 */
private int[] stateTransition = unpackTable(1, 25,
  "0,1,2,3,4,1,5,6,7,1:3,7,1,8,4,9:2,10,11,12,13,14,15,16")[0];

/**
 * 17 rows by 11 class columns; -1 means no transition and ends the current match.
 */
private int[][] nextState = unpackTable(17, 11,
  "1,2:2,3,13,18,4,13,5,6,13,-1:12,2:2,-1:11,7,-1,8,-1:6,4,-1,4:3,10,14,4:3,-1:9,6:2,-1,7,-1,7:8,-1,12:2,17,12,20,12:5,-1,19,21,4:3,15,14,4:3,-1,12:2,22,12,-1,12:5,-1:3,9,-1:8,19,21,4:3,10,14,4:3,-1,12:2,11,12,23,12:5,-1,21:2,-1:4,4,-1:4,12:2,22,12,20,12:5,-1,12:2,11,12,24,12:5,-1,12:2,16,12,24,12:5");






/**
 * Creates a new scanner
 *
 * @param   its     the reader that supplies the input.
 */
Lexer(java.io.Reader its) {
	// The private constructor runs first so the buffer and counters exist before the reader is
	// attached.
	this();
if (null == its)
	throw new java.lang.Error("Error: Bad input stream initializer.");
	reader = new java.io.BufferedReader(its);
}

/* Creates a new scanner reading UTF-8 text from a byte stream. */
Lexer(java.io.InputStream its) {
	this();
if (null == its)
	throw new java.lang.Error("Error: Bad input stream initializer.");
	// Bytes are decoded as UTF-8 whatever the platform default charset is.
	reader = new java.io.BufferedReader(
		new java.io.InputStreamReader(its, java.nio.charset.StandardCharsets.UTF_8));
}

/* Initializes the buffer and the position state. */
private Lexer() {
	buffer = new char[bufferSize];
	buffer_limit = 0;
	cursor = 0;
	token_start = 0;
	token_end = 0;
	column = 0; line = 0;
	// Starting at a line start makes the first scan feed START_MARK before any real character.
	at_bol = true;
	state = 0;
}

private void setState(int newState) {
	state = newState;
}

private int readChar()
        throws java.io.IOException {
	if (cursor < buffer_limit) {
		return buffer[cursor++];
	}
	// If a token in progress starts past index 0, its characters move to the front to free space,
	// and token_end shifts by the same amount; with token_start 500 and buffer_limit 512, 12 chars
	// move and the read asks for 500 more.
	if (token_start != 0) {
		int i, j;
		for (i = token_start, j = 0; i<buffer_limit; 
			i++, j++)
			buffer[j] = buffer[i];
		token_end -= token_start;
		token_start = 0;
		buffer_limit = j;
		cursor = j;
		int requested = buffer.length - buffer_limit;
		int r = reader.read(buffer, buffer_limit, requested);
		if (r == -1) return EOF_MARK;
		else buffer_limit += r;
	}
	// A full buffer is doubled here, so a token longer than the buffer still fits.
	while (cursor >= buffer_limit) {
		if (cursor >= buffer.length)
			buffer = growBuffer(buffer);
		int r = reader.read(buffer, buffer_limit, buffer.length - buffer_limit);
		if (r == -1) return EOF_MARK;
		buffer_limit += r;
	}
	return buffer[cursor++];
}

private void trimLineTerminators() {
	// One LF and then one CR are removed, so a token ending in CRLF loses both.
	if (token_end>token_start && '\n' == buffer[token_end - 1])
		token_end--;
	if (token_end>token_start && '\r' == buffer[token_end - 1])
		token_end--;
}

private void updateLineCount() {
	// A CR counts a line and sets lastWasCR so the LF of a CRLF pair is not counted again; the
	// flag persists across calls and covers a pair split between tokens.
	for (int i = token_start; i<cursor; i++) {
		if ('\n' == buffer[i] && !lastWasCR)
			line++;
		if ('\r' == buffer[i]) {
			line++;
			lastWasCR = true;
		} else {
			lastWasCR = false;
		}
	}
	column += cursor - token_start;
	// Marks the consumed text as committed; readChar only preserves characters from token_start
	// onward.
	token_start = cursor;
}

private void markTokenEnd() {
	token_end = cursor;
}

private void rewindToTokenEnd() {
	// Characters read past the last accepted token are given back and scanned again by the next
	// match.
	cursor = token_end;
	at_bol = (token_end>token_start) &&
((buffer[token_end - 1] == '\r') ||
(buffer[token_end - 1] == '\n') ||
(buffer[token_end - 1] == '\u07ec') ||
(buffer[token_end - 1] == '\u07ed')
	);
}

private java.lang.String currentText() {
	return new java.lang.String(buffer, token_start, token_end - token_start);
}

private int currentLength() {
	return (token_end - token_start);
}

private char[] growBuffer(char[] curr) {
	// Doubling turns 512 into 1024, then 2048, keeping the number of copies small as a token
	// grows.
	char[] newBuffer = new char[2 * curr.length];
	for (int i = 0; i<curr.length; i++)
		newBuffer[i] = curr[i];
	return newBuffer;
}

private void fatalError(int type, boolean and_die) {
	java.lang.System.out.print(errorMessages[type]);
	java.lang.System.out.flush();
	if (and_die) throw new java.lang.Error("Fatal Error.\n");
}

/* Decodes a comma separated table where "value:count" repeats a value. */
private int[][] unpackTable(
	int numEntries, int numFields, java.lang.String data)
{
	int[][] result = new int[numEntries][];
	int i, j, repeatCount = 0, repeatValue = 0, si, commaIndex;
	java.lang.String block;
	for (i = 0; i<numEntries; i++) {
		result[i] = new int[numFields];
		for (j = 0; j<numFields;) {
			// A pending run is written first and may continue into the next row; for example
			// "7,3:2" yields 7, 3, 3.
			if (repeatCount != 0) {
				result[i][j++] = repeatValue;
				repeatCount--;
			} else {
			// When no comma remains, the whole rest of the string is the last block.
			commaIndex = data.indexOf(',');
			block = (commaIndex == -1) ? data : data.substring(0, commaIndex);
			data = data.substring(commaIndex + 1);
			si = block.indexOf(':');
			if (si == -1) {
				result[i][j++] = java.lang.Integer.parseInt(block);
			} else {
				repeatCount = java.lang.Integer.parseInt(
					block.substring(si + 1));
				repeatValue = java.lang.Integer.parseInt(
					block.substring(0, si));
				result[i][j++] = repeatValue;
				repeatCount--;
			}
		}
	}
}
return result;
}

/**
* Returns the next token, or null at end of input.
*/
 public Token next()
		throws java.io.IOException, KeyedException {
	int lastAcceptAction = FLAG_TRIM;
	int currentState = startState[state];
	int nextChar = -1;
	int lastAcceptState = NO_ACCEPT;
	boolean startSeq = true;
	// Counts the previous token's text into line and column and starts the new token at the
	// cursor.
	updateLineCount();
	if (0 != acceptSymbol[currentState]) {
		lastAcceptState = currentState;
		markTokenEnd();
	}
	for (;;) {
		// START_MARK replaces the first read only when the match begins at a line start.
		if (startSeq && at_bol) {
			nextChar = START_MARK;
		} else {
		nextChar = readChar();
	}
	// The state selects a row of nextState and the character's class selects the column.
	int newState = nextState[stateTransition[currentState]]
		[charClass[nextChar]];
	// End of input before any character of a new match returns null, the end signal for callers.
	if (EOF_MARK == nextChar && true == startSeq) {
		return null;
	}
	if (newState != -1) {
		currentState = newState;
		if (0 != acceptSymbol[currentState]) {
			lastAcceptState = currentState;
			markTokenEnd();
		}
		startSeq = false;
	} else {
	// With no transition left, the longest match seen wins; with no match at all, the input cannot
	// be tokenized.
	if (NO_ACCEPT == lastAcceptState)
		throw new java.lang.Error("Lexical Error: Unmatched Input.");
	else {
		// states flagged with 2 end at a line terminator
		if (0 != (acceptSymbol[lastAcceptState]&2)) {
			trimLineTerminators();
		}
		rewindToTokenEnd();
// Cases that only break discard the matched text and restart below, while the others return a
// symbol or throw.
switch (lastAcceptState) {
case -15:
    break;
case -17:
    break;
case -3:
    break;
case -12:
    break;
// Id 3 is the symbol parseTranslations requires between a name and a value.
case 5:
	{ return new SymbolTable(3, 
 currentText(), 
 line, column, column + currentText().length()); }
case -10:
    break;
case 18:
		// Errors report line + 1, a one-based line, while returned symbols carry the zero-based
		// line.
		throw new KeyedException(
"ERRLEX_ILLEGAL_CHAR",
line + 1, column, currentText());
case -5:
    break;
case -2:
    break;
case 3:
		throw new KeyedException(
"ERRLEX_ILLEGAL_CHAR",
line + 1, column, currentText());
case -8:
    break;
case -1:
    break;
case 2:
    break;
// The first and last characters are dropped and escapes stay raw; a 5-character token gives a
// 3-character value ending at column + 3.
case 10:
	{ 

	// String
	String match = currentText().substring(1, currentText().length() - 1);
	final boolean matchOk = (match.length() == currentText().length() - 2);
	if (!matchOk) {
		throw new KeyedException("IERROR_LEXICAL_FAILURE", 
 line, column);
	}
	return new SymbolTable(
					1, 
 match, 
 line,
 column,
 column + match.length()
);

 }
case 1:
    break;
case -16:
    break;
case 11:
    break;
case -9:
    break;
case -13:
    break;
case 13:
		throw new KeyedException(
"ERRLEX_ILLEGAL_CHAR",
line + 1, column, currentText());
case 8:
	{ throw new KeyedException(
"ERRLEX_NO_END_OF_COMMENT",
line + 1, column); }
case 9:
	{ throw new KeyedException(
"ERRLEX_END_OF_COMMENT",
line + 1, column); }
case -14:
    break;
case 7:
    break;
// Three accepting states report the same unterminated-string error.
case 19:
		throw new KeyedException(
"ERRLEX_UNTERMINATED_STRING",
line + 1, column);
case 14:
		throw new KeyedException(
"ERRLEX_UNTERMINATED_STRING",
line + 1, column);
case -7:
    break;
case 16:
    break;
case -18:
    break;
case 4:
		throw new KeyedException(
"ERRLEX_UNTERMINATED_STRING",
line + 1, column);
case -4:
    break;
case -6:
    break;
case -11:
    break;
case 15:
	{ 

	// String
	String match = currentText().substring(1, currentText().length() - 1);
	final boolean matchOk = (match.length() == currentText().length() - 2);
	if (!matchOk) {
		throw new KeyedException("IERROR_LEXICAL_FAILURE", 
 line, column);
	}
	return new SymbolTable(
					1, 
 match, 
 line,
 column,
 column + match.length()
);

 }
// Id 2 is the name that parseTranslations looks up as a public field of the target class.
case 6:
	{ return new SymbolTable(2, 
 currentText(), 
 line, column, column + currentText().length()); }
default:
	// Unknown accepting states only print the internal error message, and scanning goes on.
	fatalError(ACTION_START, false);
}
// Starts a fresh match from the token end, repeating the setup at the top of next().
nextChar = -1;
startSeq = true;
currentState = startState[state];
lastAcceptState = -1;
	updateLineCount();
if (0 != acceptSymbol[currentState]) {
	lastAcceptState = currentState;
	markTokenEnd();
}
			}
		}
	}
}
}
