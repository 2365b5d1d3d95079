package symbols;

import errors.KeyedException;

import lexer.Token;
import lexer.TokenSource;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * This is the superclass of all symbol-reading classes.
 * Does not do any actual parsing.
 * Uses (field) the class <code>
 * lexer.TokenSource</code> for the parsing work. When implementing subclasses, you MUST
 * implement <pre>protected void parseStream(InputStream in)</pre>, Your method should set the
 * TokenSource <pre>delegate</pre> after calling <pre>setInput(s)</pre>
 *
 * @see lexer.TokenSource
 */
public abstract class SymbolReader implements TokenSource {

    protected void setInput(InputStream s) {
        input = s;
    }

    protected void setDelegate(TokenSource s) {
        delegate = s;
    }

    protected TokenSource getDelegate() {
        return delegate;
    }

    public boolean hasMore() {
        return delegate.hasMore();
    }

    public Object[] getValues() {
        return delegate.getValues();
    }

    public void reset() {
        delegate.reset();
    }

    public static void reset2() {}

    public void closeInput() throws IOException {
        input.close();
    }

    /**
     * @param in Stream containing a symbol table of certain type
     * prepare to parse the stream.
     */
    protected abstract void parseStream(InputStream in);

    // -- The constructors go here

    public SymbolReader(InputStream in) {
        // The subclass's parseStream runs inside this constructor, before the subclass's own field
        // initializers, so it must not rely on them.
        parseStream(in);
    }

    /**
     * Not a file name, but the contents of file
     */
    public SymbolReader(StringBuffer contents) {
        // The buffer is turned into bytes with the platform default charset.
        parseStream(new ByteArrayInputStream(contents.toString().getBytes()));
    }

    /**
     * Open the named resource or file for reading
     * @param fname
     * @throws KeyedException
     */
    public SymbolReader(String fname) throws KeyedException {
        parseStream(openSource(fname));
    }

    /**
     * Open the URL for reading
     * @param location
     * @throws KeyedException
     */
    public SymbolReader(URL location) throws KeyedException {
        parseStream(openUrl(location));
    }

    // - Two ways to get an InputStream from input

    /**
     * @param fname   Name of a class resource, or else of a file.
     * @return        Input stream.
     * @throws        KeyedException If we cannot open the named source
     */
    private InputStream openSource(String fname) throws KeyedException {
        try {
            // A class resource is tried first; the name is treated as a file path only when no
            // resource matches.
            final URL url = getClass().getResource(fname);
            if (url == null)
                return new FileInputStream(fname);
            return openUrl(url);
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so it must be caught first to
            // get the more specific key.
            throw new KeyedException("ERROR_FILENOTFOUND", fname);
        } catch (IOException e) {
            throw new KeyedException("ERROR_OPENINGFILE", fname);
        }
    }

    /**
     * Open the URL for reading
     * @param url
     * @return               Stream made from the URL connection.
     * @throws KeyedException If cannot read it.
     */
    private static InputStream openUrl(URL url) throws KeyedException {
        try {
            return url.openStream();
        } catch (FileNotFoundException e) {
            throw new KeyedException("ERROR_FILENOTFOUND", url.getFile());
        } catch (IOException e) {
            throw new KeyedException("ERROR_OPENINGFILE", url.getFile());
        }
    }

    public void load() throws KeyedException {
        loadTable();
    }

    /**
     * True when no symbol table is loaded or its id is 0.
     */
    public boolean isEmpty() {
        // An id of 0 marks the placeholder table that loadTable creates when the input is
        // exhausted.
        return symbolTable == null || symbolTable.getId() == 0;
    }

    // -- The main interface functions

    public SymbolTable getSymbolTable() {
        return symbolTable;
    }

    // Reads the next table from the delegate, or an empty one if none is left
    public void loadTable() throws KeyedException {
        try {
            // The delegate must return SymbolTable tokens, otherwise a ClassCastException is
            // thrown here.
            symbolTable = (SymbolTable) delegate.next();
            if (symbolTable == null) {
                // When the input is exhausted, an empty table is stored instead of null, so
                // callers can test isEmpty.
                symbolTable = new SymbolTable(0, 0, 0);
            }
        } catch (IOException e) {
            throw new KeyedException("ERROR_READING_IO");
        }
    }

    public Token next() throws IOException, KeyedException {
        loadTable();
        return getSymbolTable();
    }

    // -- Member fields

    /**
     * Input reader.
     */
    private InputStream input;

    // For subclasses who read files by tokens

    private TokenSource delegate;

    /**
     * The last loaded symbol table.
     */
    private SymbolTable symbolTable;
}
