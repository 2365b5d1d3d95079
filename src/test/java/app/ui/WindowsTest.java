/*
 * Drives the application's Swing windows from tests: the log history window with its display
 * modes, saving, printing and clearing, then the log dialog, modal dialogs answered by pressing
 * buttons, the extension file chooser and a few widgets. Dialogs presses buttons and answers file
 * choosers from another thread, and Patch captures what reaches the desktop open command as text.
 * The helpers flush the event queue before they read the UI, so every queued update is visible.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.util.ExecutionLog;

import galronor.config.NamedConfig;
import galronor.translation.FrenchStrings;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Patch;

class WindowsTest {
    static class Config extends NamedConfig {
        Config() throws Exception {
            super(new String[0], "w.config", "Windows");
        }
    }


    private static LogViewerFrame history() throws Exception {
        // An empty invokeAndWait returns only after every event already queued has run, such as
        // showing the frame. Without it the frame may not be showing yet, and null is returned.
        SwingUtilities.invokeAndWait(() -> { });
        for (Window w : Window.getWindows())
            if (w instanceof LogViewerFrame && w.isShowing()) return (LogViewerFrame) w;
        return null;
    }

    private static String shown(LogViewerFrame frame) throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        // Reads the first text area found in the frame.
        return Dialogs.find(frame.getContentPane(), JTextArea.class).getText();
    }

    @Test
    void theHistoryWindowShowsRemembersSavesAndPrintsMessages() throws Exception {
        errors.ErrorHandler.disableDialogs();
        new Config();
        // Logging a message is expected to bring up the history frame, which history() then finds.
        ExecutionLog.log("first message");
        LogViewerFrame frame = history();
        assertTrue(shown(frame).contains("first message\n"), shown(frame));
        assertTrue(frame.isReady());

        javax.swing.JComboBox modes = Dialogs.find(frame.getContentPane(), javax.swing.JComboBox.class);
        // The remember-and-hide mode keeps messages without displaying them, and switching back to
        // the show mode displays them. The ignore mode drops messages, so they never appear later.
        SwingUtilities.invokeAndWait(() -> modes.setSelectedItem(FrenchStrings.REMEMBER_HIDE));
        ExecutionLog.log("kept message");
        assertFalse(shown(frame).contains("kept message"));
        SwingUtilities.invokeAndWait(() -> modes.setSelectedItem(FrenchStrings.SHOW_MESSAGES));
        assertTrue(shown(frame).contains("kept message"), "shown again in the show mode");
        SwingUtilities.invokeAndWait(() -> modes.setSelectedItem(FrenchStrings.IGNORE_MESSAGES));
        ExecutionLog.log("ignored message");
        SwingUtilities.invokeAndWait(() -> modes.setSelectedItem(FrenchStrings.SHOW_MESSAGES));
        assertFalse(shown(frame).contains("ignored message"));

        File saved = new File(Files.createTempDirectory("log").toFile(), "history.log");
        // The chooser answer is registered before Save is pressed, so the file dialog that Save
        // opens gets this file. The sleep gives the write time to finish before the file is read.
        CompletableFuture<File> chooser = Dialogs.choose(saved);
        Dialogs.get(Dialogs.press(FrenchStrings.SAVE));
        Dialogs.get(chooser);
        Thread.sleep(300);
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("kept message"));

        // Printing is expected to open an HTML file through the desktop open command, which Patch
        // records in its output.
        String out = new Patch().call(() -> frame.onPrint(null));
        assertTrue(out.contains("xdg-open: file:") && out.contains(".html"), out);

        Dialogs.get(Dialogs.press(FrenchStrings.CLEAR));
        assertFalse(shown(frame).contains("first message"));
        // After a clear, the area holds the system description, which contains os.name=, in place
        // of the earlier messages.
        assertTrue(shown(frame).contains("os.name="), "cleared to the system description");
    }

    @Test
    void theLogDialogShowsEachLineWritten() throws Exception {
        LogDialog d = new LogDialog();
        d.showLater();
        OutputStream s = d.getLogStream();
        // Two lines arrive in one write. The label shows only the last line, while the history
        // keeps both in order.
        s.write("loading\nsamples\n".getBytes());
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("samples", Dialogs.find(d.getContentPane(), JLabel.class).getText());
        assertTrue(shown(history()).contains("loading\nsamples\n"));
    }

    @Test
    void dialogsReturnWhatTheirButtonsSay() throws Exception {
        // The press is queued before showModal blocks, so the dialog is answered as soon as it
        // appears.
        Dialogs.press(FrenchStrings.NO_LABEL);
        assertEquals(ResultDialog.RESULT_NO, new OptionDialog("Keep", "Keep it?", 2 | 8).showModal());

        ColorChooserDialog colors = new ColorChooserDialog(Color.red);
        // OK is pressed without a pick, so the initial color comes back.
        Dialogs.press(FrenchStrings.OK);
        colors.showModal();
        assertEquals(Color.red, colors.getSelectedColor());

        PageSetupDialog page = new PageSetupDialog(null, "Page", true);
        Dialogs.press(FrenchStrings.SAVE_IMAGE_AS);
        assertEquals(PageSetupDialog.RESULT_SAVE, page.showModal());
        // The dialog's default paper size is expected to be 210 by 297.
        assertEquals(210, page.getPaperWidth());
        assertEquals(297, page.getPaperHeight());

        ItemListDialog items = new ItemListDialog((java.awt.Frame) null, "Items", true);
        items.setRows(new Object[] { new galronor.tools.FieldEntry("alias", "name", new galronor.tools.ItemKind(galronor.tools.ItemKind.DEFAULT_KIND)) });
        items.addCloseButton();
        // The future completes with the text found in the window whose button was pressed, and
        // here that text must list the alias.
        CompletableFuture<String> listed = Dialogs.press(FrenchStrings.CANCEL);
        items.showModal();
        assertTrue(Dialogs.get(listed).contains("alias"));
    }

    @Test
    void theFileChooserFiltersOnItsExtensions() throws Exception {
        File dir = Files.createTempDirectory("chooser").toFile();
        AppFileChooser chooser = new AppFileChooser((javax.swing.JFrame) null, AppFileChooser.MODE_SAVE, "Save",
                dir.getPath(), "txt", "Texts");
        ExtensionFilter filter = (ExtensionFilter) chooser.getFileFilter();
        filter.addExtension("log");
        // Extension matching ignores case: after log is added, a.LOG passes while a.png does not.
        assertTrue(filter.accept(new File(dir, "a.LOG")) && !filter.accept(new File(dir, "a.png")));
        String description = filter.getDescription();
        // The description is the given text followed by the extensions in parentheses, each with a
        // leading dot and separated by commas.
        assertTrue(description.startsWith("Texts (.") && description.contains(", ."), description);
        // Renaming through the chooser changes the same filter object, which then reports the new
        // name.
        chooser.setFilterDescription("Notes");
        assertTrue(filter.getDescription().startsWith("Notes ("), filter.getDescription());
        Dialogs.choose(new File(dir, "notes.txt"));
        // The file was answered in advance, so chooseFile returns the approve result and the path
        // ends with the chosen name.
        assertEquals(javax.swing.JFileChooser.APPROVE_OPTION, chooser.chooseFile());
        assertTrue(chooser.getFilePath().endsWith("notes.txt"), chooser.getFilePath());
    }

    @Test
    void widgetsDrawAndStop() throws Exception {
        ProgressFrame progress = new ProgressFrame("Tampura");
        progress.setVisible(true);
        Thread.sleep(300);
        progress.dispose();
        // Waits long enough for the memory-watch thread, found by its localized name, to stop
        // after the frame is disposed.
        Thread.sleep(2600);
        for (Thread t : Thread.getAllStackTraces().keySet())
            assertFalse(t.getName().equals(FrenchStrings.AVAILABLE_RESOURCES), "the memory watch ends with the frame");

        StyledTextBase styles = new StyledTextBase() {
            protected void defineStyles() {
                addStyle("plain", false, false, Color.black);
            }
        };
        // The opening tag is in first, and black is written as #000000.
        assertTrue(styles.getHtmlTag("plain").first.contains("#000000"), styles.getHtmlTag("plain").first);
        assertTrue(RoundButtonBorder.getButtonBorder() != null);
        // The field shows 1234 with a grouping comma, and getValue must still read back 1234.
        assertEquals(1234, new NumberField(1234, 5).getValue(), "the grouping comma takes no digit");

        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1200, 50, java.awt.image.BufferedImage.TYPE_INT_RGB);
        Ruler ruler = new Ruler(image.createGraphics(), 1000, Ruler.HORIZONTAL, 1.0);
        // The unit field is private and is read by reflection.
        java.lang.reflect.Field unit = Ruler.class.getDeclaredField("unit");
        unit.setAccessible(true);
        assertEquals(1000L, unit.get(ruler), "the largest power of ten in 1000 is 1000");
    }
}
