/*
 * Base class for Max externals: loading it runs the shared setup of JKaLoader and of the JNI
 * loader, and it adds a debug flag and helpers that rewrite file paths into Max's notation.
 */
package jka.mxj;

import com.cycling74.max.MaxSystem;

import java.io.File;

import jka.JKaJNILoader;

/**
 * This class defines the basic external in Max
 * 
 */
public class MaxObject extends com.cycling74.max.MaxObject {

    static {
        JKaLoader.initialize();
        JKaJNILoader.initialize();
    }

    private boolean debugEnabled = false;

    protected MaxObject() {
        super();

        createInfoOutlet(false);
    }

    public void parent() {
    }

    public void debug(boolean p_isDebug) {
        debugEnabled = p_isDebug;
    }

    protected boolean isDebug() {
        return debugEnabled;
    }

    public static String conformFileName(File p_file) {
        // Converts the file's absolute path.
        return conformFileName(p_file.getAbsolutePath());
    }

    public static String conformFileName(String p_file) {
        // Paths under /Volumes/ become "drive:/rest", for example "/Volumes/Disk/a/b" becomes
        // "Disk:/a/b", and the volume's root "/Volumes/Disk" becomes "Disk:/".
        if (p_file.startsWith("/Volumes/")) {
            // No slash after the volume name means the path is the volume itself; "/Volumes/"
            // alone gives ":/".
            if (p_file.indexOf('/', "/Volumes/".length()) < 0)
                return p_file.substring("/Volumes/".length()) + ":/";
            String l_driveName = p_file.substring("/Volumes/".length(), p_file.indexOf('/', "/Volumes/".length()));
            String l_filePath = p_file.substring(p_file.indexOf('/', "/Volumes/".length()));
            return l_driveName + ":" + l_filePath;
        } else {
            // Any other path is left to Max's own converter.
            return MaxSystem.nameConform(p_file, 3, 1);
        }
    }

}
