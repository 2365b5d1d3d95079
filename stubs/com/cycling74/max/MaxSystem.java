// Stand-in for Max/MSP (the host program, not rebuilt): the host's services. Deferred work runs in
// order on one host thread; on this machine Max paths are native paths.
package com.cycling74.max;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MaxSystem {
    static final ExecutorService host = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Max main thread");
        t.setDaemon(true);
        return t;
    });

    public static void defer(Executable e) {
        host.execute(e::execute);
    }

    public static void deferLow(Executable e) {
        defer(e);
    }

    /**
     * Path unchanged here; Max converts it to the given style.
     */
    public static String nameConform(String path, int style, int type) {
        return path;
    }

    public static String maxPathToNativePath(String path) {
        return path;
    }

    public static String[] getClassPath() {
        return System.getProperty("java.class.path").split(File.pathSeparator);
    }
}
