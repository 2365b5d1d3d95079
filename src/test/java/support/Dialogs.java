/*
 * Answers Swing windows from a background thread, as a user would. press and choose each build a
 * future through when, which polls the showing windows on the Swing event thread until one matches
 * and then acts on that window there. The future must exist before the call that opens the window,
 * because that call may block until the window is answered. get waits at most 30 seconds and
 * throws TimeoutException past that.
 */
package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** Answers the windows a test opens, as a user would: presses a button or picks a file. */
public final class Dialogs {
    /** Waits for a shown window with the button, presses it and gives the window's texts. */
    public static CompletableFuture<String> press(String button) {
        // A window matches once it holds a showing button with exactly that text.
        return when(w -> find(w, AbstractButton.class, button) != null, w -> {
            // The texts are read before the click, so they come from the window as it was shown.
            String texts = texts(w);
            ((AbstractButton) find(w, AbstractButton.class, button)).doClick();
            return texts;
        });
    }

    /** Waits for a shown file chooser, picks the file and gives the folder it opened in. */
    public static CompletableFuture<File> choose(File file) {
        return when(w -> find(w, JFileChooser.class, null) != null, w -> {
            JFileChooser chooser = (JFileChooser) find(w, JFileChooser.class, null);
            // The folder is read before a file is set, because setSelectedFile may move the
            // chooser to the file's parent.
            File opened = chooser.getCurrentDirectory();
            chooser.setSelectedFile(file);
            // approveSelection ends the chooser as if its approve button were pressed, with the
            // set file as the answer.
            chooser.approveSelection();
            return opened;
        });
    }

    public static <T> T get(CompletableFuture<T> answer) throws Exception {
        return answer.get(30, TimeUnit.SECONDS);
    }

    private static <T> CompletableFuture<T> when(java.util.function.Predicate<Window> wanted,
            Function<Window, T> act) {
        CompletableFuture<T> result = new CompletableFuture<>();
        // Polls up to 600 times at 50 ms each, about 30 seconds. isDone stops the loop once a
        // window has been answered or a poll has failed.
        Thread t = new Thread(() -> {
            for (int i = 0; i < 600 && !result.isDone(); i++) {
                try {
                    Thread.sleep(50);
                    // invokeAndWait runs the search and the action on the Swing event thread and
                    // blocks until they end. An exception it throws fails the future.
                    SwingUtilities.invokeAndWait(() -> {
                        for (Window w : Window.getWindows())
                            if (!result.isDone() && w.isShowing() && wanted.test(w))
                                result.complete(act.apply(w));
                    });
                } catch (Exception e) {
                    result.completeExceptionally(e);
                }
            }
            // Completing an already finished future has no effect, so this only fails the future
            // when no window matched in time.
            result.completeExceptionally(new IllegalStateException("no such window"));
        });
        // As a daemon, an unanswered poller does not keep the JVM running after the tests end.
        t.setDaemon(true);
        t.start();
        return result;
    }

    /** The first component of that type in a window or panel. */
    public static <T> T find(Container c, Class<T> type) {
        return type.cast(find((Component) c, type, null));
    }

    private static Component find(Component c, Class<?> type, String text) {
        // && binds tighter than ||, so the showing check applies only when a text is given. With a
        // null text, the first instance of the type is returned even if it is hidden. A match is
        // searched depth-first, the component itself before its children.
        if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()) && c.isShowing()))
            return c;
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) {
                Component found = find(child, type, text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Gathers frame and dialog titles, label and text-field texts, and option-pane messages
     * depth-first, one per line.
     */
    private static String texts(Component c) {
        StringBuilder sb = new StringBuilder();
        if (c instanceof Frame) sb.append(((Frame) c).getTitle()).append('\n');
        if (c instanceof java.awt.Dialog) sb.append(((java.awt.Dialog) c).getTitle()).append('\n');
        if (c instanceof JLabel) sb.append(((JLabel) c).getText()).append('\n');
        if (c instanceof JTextComponent) sb.append(((JTextComponent) c).getText()).append('\n');
        if (c instanceof JOptionPane) sb.append(String.valueOf(((JOptionPane) c).getMessage())).append('\n');
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) sb.append(texts(child));
        return sb.toString();
    }
}
