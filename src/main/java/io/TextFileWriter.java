package io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/** Writes text to a file in iso-8859-1, the charset the pages declare. */
public class TextFileWriter {
    private final Writer out;

    public TextFileWriter(File file) throws IOException {
        // Characters that ISO-8859-1 cannot hold are written as '?' by the encoder.
        out = new OutputStreamWriter(new FileOutputStream(file), "ISO-8859-1");
    }

    public void writeString(String text) throws IOException {
        out.write(text);
    }

    public void close() throws IOException {
        out.close();
    }
}
