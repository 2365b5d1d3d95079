package support;

import com.cycling74.max.HostRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

/** Plays patch lines through the host runner and returns what it printed, stdout then stderr. */
public final class Patch {
    public static String play(String... lines) throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        try {
            HostRunner.play(Arrays.asList(lines));
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String printed = o + "\n" + e;
        out.print(printed);
        return printed;
    }
}
