/*
 * Checks the decibel texts: each result comes on outlet 1, then on outlet 0 with a leading space;
 * level 64 gives -6.0, -3.47 dB truncates to -3.4 and level 0 gives -inf.
 */
package com.weldalia.tampura.tools;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import support.Patch;

class TextFormatterTest {
    @Test
    void levelsAndDecibelsGiveTheDbText() throws Exception {
        String out = Patch.play("new f com.weldalia.tampura.tools.TextFormatter",
                "f levelToDB 64", "f dbToDB -3.47", "f levelToDB 0");
        assertTrue(out.contains("f outlet 1: -6.0\nf outlet 0:  -6.0"), out);
        assertTrue(out.contains("f outlet 1: -3.4\nf outlet 0:  -3.4"), out);
        assertTrue(out.contains("f outlet 1: -inf\nf outlet 0:  -inf"), out);
    }
}
