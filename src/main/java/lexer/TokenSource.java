/*
 * Stream of tokens read one at a time, which can be reset and whose values can be read.
 */
package lexer;

import java.io.IOException;

import errors.KeyedException;

public interface TokenSource {
	
	boolean hasMore ();
	
	Object [] getValues ();

	void reset ();

	Token next () throws IOException, KeyedException;

}
