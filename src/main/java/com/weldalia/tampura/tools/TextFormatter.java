/*
 * Formats level or decibel values for display, sending a padded string to outlet 0 and a trimmed
 * one to outlet 1.
 */
package com.weldalia.tampura.tools;

import jka.mxj.MaxObject;

public class TextFormatter extends MaxObject {
    public TextFormatter() {
        // declare one inlet and two outlets
        declareIO(1, 2);
    }

    public void levelToDB(float f) {
        if (f <= 0) {
            outlet(1, "-inf");
            outlet(0, " -inf");
        } else {
            // Level 64 maps to 0.5, giving -6 dB and " -6.0". Above 128, each 30 adds 1, so 158
            // gives 6 dB.
            if (f <= 128) {
                f = f / 128;
            }
            else {
                f = 1+(f-128)/30;
            }

            dbToDB((float)(6*Math.log(f)/Math.log(2)));
        }
    }

    public void dbToDB(float f) {
        if (f < -70) {
            outlet(1, "-inf");
            outlet(0, " -inf");
        } else {
            int db = (int) f;
            db = Math.abs(db);

            // One decimal, truncated: 3.47 gives "  3.4", trimmed to "3.4".
            int cb = Math.abs((int) (10.0 * f) % 10);

            String str = (f > 0 ? " " : "") + (db < 10 ? " " : "") + (f < 0 ? "-" : "") + db + "." + cb;

            outlet(1, str.trim());
            outlet(0, str);
        }
    }
}
