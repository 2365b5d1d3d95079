package support;

import java.nio.file.Files;

import org.junit.jupiter.api.extension.Extension;

/** Gives each test JVM an empty home folder of its own, before any project class reads it. */
public class FreshHome implements Extension {
    static {
        try {
            // This runs once per JVM when the extension class loads, so later reads of user.home
            // see the empty folder.
            System.setProperty("user.home", Files.createTempDirectory("home").toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
