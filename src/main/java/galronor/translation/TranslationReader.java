/*
 * Reads translation text through SymbolReader, with the package's Lexer supplying the tokens.
 */
package galronor.translation;

import symbols.SymbolReader;
import errors.KeyedException;

import java.io.InputStream;
import java.net.URL;

public class TranslationReader extends SymbolReader {
    
    
    @Override
    protected void parseStream(InputStream stream)
    {
        setInput(stream);
        // The lexer scans the same stream given to setInput.
        setDelegate(new Lexer(stream));
    }

    public TranslationReader(URL file) throws KeyedException {
        super(file);
    }

    public TranslationReader(StringBuffer buff) {
        super(buff);
    }
    
}
