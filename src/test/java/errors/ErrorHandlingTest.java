/*
 * Checks how ErrorHandler reports each kind of exception, what reaches the log once dialogs are
 * off, and how keyed messages are built. Dialog texts are read through Dialogs futures that are
 * queued before the call that opens the dialog.
 */
package errors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galronor.config.BaseConfig;
import galronor.tools.Assert;
import galronor.translation.FrenchStrings;

import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

import support.Dialogs;
import support.Patch;
import util.Ensure;

class ErrorHandlingTest {
    /**
     * Reads the whole log file on each call, so a check sees every line written so far.
     */
    private static String log() throws IOException {
        return new String(Files.readAllBytes(BaseConfig.getLogFile().toPath()));
    }

    @Test
    void errorsAreShownByTypeThenOnlyLoggedOnceDialogsAreOff() throws Exception {
        CompletableFuture<String> io = Dialogs.press("OK");
        ErrorHandler.show(new IOException("disk:full"));
        String texts = Dialogs.get(io);
        // The IO dialog must carry the generic file error text and both parts of the exception
        // message.
        assertTrue(texts.contains(FrenchStrings.FILE_IO_ERROR) && texts.contains("disk") && texts.contains("full"), texts);

        ErrorHandler.disableDialogs();
        ErrorHandler.show(new AppException("CODE", "detail"));
        // With dialogs off, an AppException is only logged: the operation error text, then [CODE]
        // : detail.
        assertTrue(log().contains("Error : " + FrenchStrings.OPERATION_ERROR + "\n[CODE] : detail"), log());
        // A failed Assert is logged as ASSERT ERROR: followed by its text, and the test goes on.
        Assert.assertTrue(false, "never");
        assertTrue(log().contains("ASSERT ERROR:never"), log());

        CompletableFuture<String> problem = Dialogs.press("OK");
        ErrorHandler.show(new ProblemException("Field", "too big"));
        // Input and selection problems still open a dialog after disableDialogs.
        assertTrue(Dialogs.get(problem).contains(FrenchStrings.BAD_INPUT), "input problems are always shown");
        CompletableFuture<String> selection = Dialogs.press("OK");
        ErrorHandler.show(SelectionException.noSelection());
        assertTrue(Dialogs.get(selection).contains(FrenchStrings.BAD_SELECTION));
    }

    @Test
    void codedMessagesFillTheirSlots() throws Exception {
        // A keyed message is its key in brackets, then the key's text with the argument in its
        // slot.
        assertEquals("[EX_BAD_CONDITION] : Condition non vérifiée : x>0",
                new KeyedException("EX_BAD_CONDITION", "x>0").getMessage());
        KeyedException ensured = assertThrows(KeyedException.class, () -> Ensure.ensure(false, "needs a name"));
        assertTrue(ensured.getMessage().contains("needs a name"), ensured.getMessage());
        assertEquals("DEBUG_ENSURE", ensured.getKey());
        assertTrue(new WarningException("W", "careful").getMessage().contains("careful"));
        // Console logging prefixes each line with a middle dot.
        String out = new Patch().call(() -> BaseConfig.logToStderr("to the console"));
        assertTrue(out.contains("· to the console"), out);
        assertFalse(log().contains("Exception"), "nothing failed while logging");
    }
}
