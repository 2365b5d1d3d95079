/*
 * Tests the jka file, dialog, text and mail externals by playing patch lines through Patch and
 * searching the captured printout for the expected outlet lines. Each script creates an object
 * with "new id class" and then sends it messages as "id message args". When a message opens a
 * Swing window, the test first starts a Dialogs future that waits for that window. It then sends
 * the message inside Patch.call, so the window is answered while the host finishes its deferred
 * work, and the output of both is captured.
 */
package jka;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Patch;

class FileAndDialogToolsTest {
    @Test
    void fileDeleteCountsWhatItDeletes() throws Exception {
        File file = File.createTempFile("del", ".txt");
        // The same temporary file is deleted twice, so the first call finds the file and the
        // second finds nothing to delete.
        String out = Patch.play("new d jka.FileDelete", "d initCount", "d deleteFiles " + file,
                "d deleteFiles " + file);
        // The first delete must print "deleted 1" joined to the path, then a count of 1 on outlet
        // 1, and the second delete must print "error".
        assertTrue(out.contains("d outlet 0: deleted 1" + file + "\nd outlet 1: 1\nd outlet 0: error"), out);
    }

    @Test
    void filePrefExistAnswersAndRuns() throws Exception {
        File marker = new File(Files.createTempDirectory("exec").toFile(), "made");
        // The root folder exists and the made-up path does not, so the expected answers are 1 and
        // then 0. The quoted touch command is one word for the runner, and the sleep gives the
        // command time to create the marker before the test checks for it.
        String out = Patch.play("new f jka.FilePrefExist", "f TestFile /", "f TestFile /no/such/file",
                "f getUserHomeDirectory", "f getAppDirectory", "f Executeur \"touch " + marker + "\"", "sleep 300");
        assertTrue(out.contains("f outlet 0: 1\nf outlet 0: 0\nf outlet 1: " + System.getProperty("user.home")), out);
        // getAppDirectory must print one outlet-0 line for every entry of the test JVM's class
        // path.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            assertTrue(out.contains("f outlet 0: " + entry), out);
        assertTrue(marker.exists());
    }

    @Test
    void fileToolsRenameChooseAndDelete() throws Exception {
        File dir = Files.createTempDirectory("tools").toFile();
        File old = new File(dir, "old");
        old.mkdir();
        try (Patch p = new Patch()) {
            // The rename is sent twice with the same target. The first one succeeds and prints 1,
            // and the second prints allready_used on outlet 1 because the target now exists.
            String out = p.run("new t jka.FileTools", "t rename " + old + " " + dir + "/new", "t rename " + old + " " + dir + "/new");
            assertTrue(out.contains("t outlet 0: 1\nt outlet 1: allready_used"), out);
            // The test also expects the rename to leave a newSoundFiles folder inside the
            // temporary folder.
            assertTrue(new File(dir, "newSoundFiles").isDirectory());

            // The chooser answer is set up before selectDir opens the chooser. It picks
            // newSoundFiles and reports the folder the chooser started in, which must be the
            // folder given to selectDir.
            CompletableFuture<File> chosen = Dialogs.choose(new File(dir, "newSoundFiles"));
            out = p.call(() -> {
                p.run("t selectDir " + dir);
                assertEquals(dir, Dialogs.get(chosen));
            });
            assertTrue(out.contains("t outlet 0: " + dir + "/newSoundFiles"), out);

            new File(dir, "newSoundFiles/inner").mkdirs();
            Files.write(new File(dir, "newSoundFiles/inner/a.txt").toPath(), new byte[1]);
            // deleteFiles is called as a Java method on the object that the runner keeps under the
            // id t. The tree holds one nested folder and one one-byte file, and the whole tree,
            // root included, must disappear.
            out = p.call(() -> ((FileTools) p.get("t")).deleteFiles(dir));
            assertFalse(dir.exists());
            assertTrue(out.contains("t outlet 0: deleted 1"), out);
        }
    }

    @Test
    void helloAsksWithTheChosenButtons() throws Exception {
        try (Patch p = new Patch()) {
            p.run("new h jka.Hello", "h yes_no");
            // After yes_no, the test presses the second button, No, and expects the answer 1.
            CompletableFuture<String> dialog = Dialogs.press("No");
            String out = p.call(() -> {
                // In the message, + stands for a space and <BR> for a line break: the dialog must
                // show "Keep it?" and "Second line" as separate texts.
                p.run("h info Question Keep+it?<BR>Second+line");
                String texts = Dialogs.get(dialog);
                assertTrue(texts.contains("Question") && texts.contains("Keep it?") && texts.contains("Second line"), texts);
            });
            assertTrue(out.contains("h outlet 0: 1"), out);

            // a custom option, then a single OK button: the first button answers 0
            for (String[] buttons : new String[][] { { "options Later", "Later" }, { "ok", "OK" } }) {
                p.run("h " + buttons[0]);
                CompletableFuture<String> first = Dialogs.press(buttons[1]);
                out = p.call(() -> {
                    p.run("h warning Title Text");
                    Dialogs.get(first);
                });
                assertTrue(out.contains("h outlet 0: 0"), out);
            }

            // The expected output runs 0, 0, bang, bang as contiguous lines, followed by a
            // preferences folder under user.home/.config named after the given word.
            out = p.run("h isPlateformPC", "h isPlateformMAC", "h isNotOSX103", "h isOSX104", "h bang",
                    "h getPreferencesFolder iTabla");
            assertTrue(out.contains("h outlet 0: 0\nh outlet 0: 0\nh outlet 0: bang\nh outlet 0: bang\nh outlet 0: "
                    + System.getProperty("user.home") + "/.config/iTabla"), out);
        }
    }

    @Test
    void mailerHandsTheMailToTheDesktop() throws Exception {
        // The + signs must reach the mailto link as %20 and the <BR> as %0a. The output is checked
        // for the xdg-open lines, which show what was handed to the desktop.
        String out = Patch.play("new m jka.Mailer", "m sendMail someone@example.org Hello+there Line+1<BR>Line+2",
                "m showURL http://localhost/page");
        assertTrue(out.contains("xdg-open: mailto:someone@example.org?subject=Hello%20there&body=Line%201%0aLine%202"), out);
        assertTrue(out.contains("xdg-open: http://localhost/page"), out);
    }
}
