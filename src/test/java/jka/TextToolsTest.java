/*
 * Checks that concat prints its symbol, int and float arguments joined by single spaces.
 */
package jka;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import support.Patch;

class TextToolsTest {
    @Test
    void concatJoinsTheAtoms() throws Exception {
        String out = Patch.play("new t jka.TextTools", "t concat hello tampura 1 2.5");
        assertTrue(out.contains("t outlet 0: hello tampura 1 2.5"), out);
    }
}
