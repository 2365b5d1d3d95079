/*
 * Checks small helpers: decimal rounding and log10, the SQL text a query builds, how a process's
 * output reaches a message sink, and the text a field row gives for its kind.
 */
package galronor.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ToolsTest {
    @Test
    void roundingAndLogarithmsAreExactOnDecimals() {
        assertEquals(1.1, MathUtil.roundTwoDecimals(1.1));
        // 1.231 becomes 1.24, so this rounds up rather than to the nearest.
        assertEquals(1.24, MathUtil.roundTwoDecimals(1.231));
        // For a negative number, rounding up moves toward zero: -1.239 becomes -1.23.
        assertEquals(-1.23, MathUtil.roundUp(-1.239, 2));
        assertEquals(3.0, MathUtil.log10(1000));
    }

    @Test
    void theQueryPutsItsModifierAfterSelect() {
        SqlQuery q = new SqlQuery();
        q.setModifier("DISTINCT");
        q.addSelect("name");
        q.addSelect("size");
        q.addFrom("files");
        q.addWhere("size > ?");
        q.addOrderBy("name");
        // Whitespace is collapsed so that only the words and their order are compared.
        String sql = q.toString().replaceAll("\\s+", " ").replace(" ,", ",").trim();
        assertEquals("SELECT DISTINCT name,size FROM files WHERE (size > ?) ORDER BY name", sql);
    }

    @Test
    void aProcessOutputReachesItsSink() throws Exception {
        StringBuffer lines = new StringBuffer(), errors = new StringBuffer();
        CountDownLatch flushed = new CountDownLatch(1);
        // The shell prints o, pauses, then prints ut and next, so the first line arrives in two
        // chunks; err goes to the error stream.
        Process p = new ProcessBuilder("sh", "-c", "printf o; sleep 0.3; printf 'ut\\nnext\\n'; echo err >&2").start();
        new ProcessOutputReader(p, new MessageSink() {
            public void write(String text) { errors.append(text); }
            public void writeLine(String line) { lines.append(line).append('|'); }
            public boolean isEnabled() { return true; }
            public void flush() { flushed.countDown(); }
        }).startReading();
        assertTrue(flushed.await(10, TimeUnit.SECONDS));
        p.waitFor();
        // The short sleep lets any text still being delivered reach the buffers before they are
        // checked.
        Thread.sleep(200);
        assertEquals("out|next|", lines.toString(), "whole lines, whatever the chunks");
        assertEquals("err\n", errors.toString());
    }

    @Test
    void rowsDescribeTheirKind() {
        assertEquals(" a : b", new FieldEntry("a", "b", new ItemKind(ItemKind.DEFAULT)).describe());
        // The ellipsis kind starts the row with three dots where the default kind has one space.
        assertEquals("... x : y", new FieldEntry("x", "y", new ItemKind(ItemKind.ELLIPSIS)).describe());
    }
}
