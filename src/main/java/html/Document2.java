package html;

import errors.ErrorHandler;
import errors.KeyedException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

/**
 * Create a HTML Page methodically. <br>
 * At the calling of the toString, compute a real table of content <br>
 *
 */
public class Document2 extends Container2 {

    private Chapter chapterRoot = null;

    private Chapter contentsChapter = null;

    private String header = "";

    private Vector pending = new Vector();

    private boolean autoFlush = true;

    private String title;

    public Document2(String p_title) throws KeyedException {
        // The table-of-contents chapter is the first child, so it is numbered 1.
        contentsChapter = addChapter(galronor.translation.FrenchStrings.TABLE_OF_CONTENTS);
        title = p_title;
    }

    public void appendHeader(String p_header) {
        header += p_header;
    }

    @Override
    public String toString() {
        try {
            // Each toString call replaces the index paragraph of an earlier call; when auto-flush
            // is off, the contents chapter is removed instead.
            if (autoFlush) {
                if (contentsChapter.childCount() > 0)
                    contentsChapter.removeChild(contentsChapter.getChild(0));
                contentsChapter.addParagraph(renderIndex(""));
            } else
                removeChapter(contentsChapter);
        } catch (KeyedException e) {
            ErrorHandler.show(null, e);
        }
        // Newlines become <BR> across the whole rendered body.
        String split[] = text.StringUtil.split(super.toString(), "\n");
        String local = "";
        for (int i = 0; i < split.length; i++) {
            if (i > 0)
                local += "<BR>";
            local += split[i];
        }
        return local;
    }

    /** Adds raw HTML text to the page. */
    public void appendBody(String p_text) throws KeyedException {
        addChild(new Text(this, p_text));
    }

    public void disableAutoFlush() {
        autoFlush = false;
    }

    /**
     * Write the page to a new temporary file in the given folder
     * @param folder
     * @param auteur
     * @return path of the written file
     * @throws IOException
     * @throws FileNotFoundException
     * @throws KeyedException
     */
    public String writeTempFile(File folder, String auteur) throws IOException, FileNotFoundException, KeyedException {
        // The file name begins with the application name and gets a unique suffix from
        // createTempFile.
        File temp = File.createTempFile(galronor.config.NamedConfig.getCurrentApplicationName() + "-", ".html", folder);
        writeFile(temp, auteur);
        return temp.getAbsolutePath();
    }

    /** 
     * Write the global page to disk using the specified file
     * @param fichier file to write
     * @param auteur Author name in the html header
     * @throws IOException
     * @throws FileNotFoundException
     * @throws KeyedException
     */
    protected void writeFile(File fichier, String auteur) throws IOException, FileNotFoundException, KeyedException {
        io.TextFileWriter out = new io.TextFileWriter(fichier);

        try {
            out.writeString(("<?xml version=\"1.0\"?>" +
                    "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//FR\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">" +
                    "<html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"fr\" lang=\"fr\">" +
                    "<head>" +
                    "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=iso-8859-1\">" +
                    "<meta name=\"Author\" content=\"" + auteur + "\">" +
                    "<meta name=\"GENERATOR\" content=\"Pat SAMPLE\">\n" +
                    "<title>" + title + "</title>\n" +
                    header +
                    "</head>\n" +
                    "<body>"));
            // The body is rendered after the header, so the index is built at write time.
            out.writeString(toString());
            out.writeString("</body></html>");
        } finally {
            out.close();
        }
    }
}
