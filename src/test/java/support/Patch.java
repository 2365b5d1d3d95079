package support;

import com.cycling74.max.HostRunner;
import com.cycling74.max.MaxObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays patch lines through the host runner and returns what it printed, stdout then stderr.
 * Closing deletes the objects, as Max does when a patch closes.
 */
public final class Patch implements AutoCloseable {
    private final HostRunner runner = new HostRunner();
    private final List<String> ids = new ArrayList<>();

    public static String play(String... lines) throws Exception {
        try (Patch p = new Patch()) {
            return p.run(lines);
        }
    }

    @Override
    public void close() throws Exception {
        // Objects are deleted in the reverse of creation order.
        for (int i = ids.size() - 1; i >= 0; i--) run("delete " + ids.get(i));
        ids.clear();
    }

    public String run(String... lines) throws Exception {
        for (String line : lines)
            if (line.startsWith("new ")) ids.add(line.split(" ")[1]);
        return capture(() -> runner.play(Arrays.asList(lines)));
    }

    /** Runs Java calls on the patch's objects, then lets the host do the work they deferred. */
    public String call(Action calls) throws Exception {
        return capture(() -> {
            calls.run();
            // Playing a sleep lets deferred work run and print inside the capture.
            runner.play(Arrays.asList("sleep 100"));
        });
    }

    public interface Action {
        void run() throws Exception;
    }

    private static String capture(Action action) throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
        // The streams flush automatically, so nothing printed is lost before restoring.
        System.setOut(new PrintStream(o, true));
        System.setErr(new PrintStream(e, true));
        try {
            action.run();
        } finally {
            // The real streams are restored even if the action throws.
            System.setOut(out);
            System.setErr(err);
        }
        // stderr follows stdout, so the order between the two is not kept.
        String printed = o + "\n" + e;
        out.print(printed);
        return printed;
    }

    public MaxObject get(String id) {
        return runner.get(id);
    }

    /** Plays the lines in a new JVM, as the README's start does, with the given home. */
    public static String playInNewJvm(File home, String... lines) throws Exception {
        return playWithClassPath(home, "", lines);
    }

    /** The same, with folders or jars put before the class path. */
    public static String playWithClassPath(File home, String before, String... lines) throws Exception {
        return playWithOptions(home, before, new String[0], lines);
    }

    /** The same, with more options for the JVM. */
    public static String playWithOptions(File home, String before, String[] options, String... lines) throws Exception {
        File script = File.createTempFile("patch", ".txt");
        Files.write(script.toPath(), Arrays.asList(lines));
        // The child uses the same Java as the running tests.
        List<String> cmd = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java"));
        cmd.addAll(Arrays.asList(options));
        cmd.addAll(Arrays.asList(
                "--add-exports", "java.base/sun.net.www=ALL-UNNAMED",
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Duser.home=" + home, "-cp", before + System.getProperty("java.class.path"),
                HostRunner.class.getName(), script.getPath()));
        // stderr is merged into stdout. All output is read before waitFor, so the child never
        // stalls on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String printed = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        System.out.print(printed);
        return printed;
    }
}
