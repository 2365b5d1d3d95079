package util;

import galronor.config.BaseConfig;

import errors.KeyedException;

public class Ensure {

    // Throws a KeyedException when the condition is false
    public static void ensure(boolean p_statement, String p_message) throws KeyedException {
        if (!p_statement) {
            // The message goes into the exception as its argument under the DEBUG_ENSURE key.
            throw new KeyedException("DEBUG_ENSURE", p_message);
        }
    }

    public static void fail() throws KeyedException {
        ensure(false, "Unknown case in the JAPC2 Package !!!");
    }

    /**
     * Log a simple message through BaseConfig.
     *
     * @param message   what to print
     */
    public static void logWarning(String message) {
        // Despite the name, this logs at message level.
        BaseConfig.logMessage(message);
    }
}
