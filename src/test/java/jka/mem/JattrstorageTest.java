/*
 * Tests Jattrstorage together with Jattr and JattrList: copies of one sub-patch, value cases,
 * reset, and name prefixes from a named storage. It also checks writing and reading values across
 * two JVMs, deleting storages, and localized tags in texts. Each test builds its own patch with
 * Patch or Patch.play, so its objects are deleted when the test ends.
 */
package jka.mem;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import support.Patch;

class JattrstorageTest {
    /**
     * Two boxes of the same Drone sub-patch. The "/2" makes the second box a separate patcher with
     * the same name, each with its own storage and volume Jattr.
     */
    private static final String[] TWO_COPIES = {
        "patcher Tampura_Drone.maxpat in main",
        "new st1 jka.mem.Jattrstorage",
        "new vol1 jka.mem.Jattr volume 100",
        "new pair1 jka.mem.JattrList a 1 b x",
        "patcher Tampura_Drone.maxpat/2 in main",
        "new st2 jka.mem.Jattrstorage",
        "new vol2 jka.mem.Jattr volume 100",
        "loadbang" };

    @Test
    void copiesOfOneSubPatchKeepSeparateValues() throws Exception {
        try (Patch p = new Patch()) {
            p.run(TWO_COPIES);
            // "pair1 inlet 1 set y" sends "set y" to inlet 1 of the list Jattr. Its outlets then
            // show 1 and y, while each copy's volume keeps its own value.
            String out = p.run("vol1 55", "vol2 66", "pair1 inlet 1 set y", "st1 reload", "st2 reload", "st1 wai", "st2 wai");
            assertTrue(out.contains("vol1 outlet 0: 55\nvol2 outlet 0: 66\n"), out);
            assertTrue(out.contains("pair1 outlet 0: 1\npair1 outlet 1: y\nvol1 outlet 0: 55\nvol2 outlet 0: 66\n"), out);
            // wai prints the storage's path, and the trailing index tells the copies apart:
            // Drone:0: for the first box and Drone:1: for the second.
            assertTrue(out.contains("st1 outlet 0: Drone:0:\nst2 outlet 0: Drone:1:"), out);
            out = p.run("st1 show", "vol1 55");
            assertTrue(out.contains("ME=Drone:0:") && out.contains("JAttr:volume val=55 default=100;"), out);
            // Sending the volume it already holds, 55, must print nothing on its outlet.
            assertFalse(out.contains("vol1 outlet"), "an unchanged value is not echoed: " + out);
        }
    }

    @Test
    void casesAndResetSwitchTheValuesShown() throws Exception {
        try (Patch p = new Patch()) {
            p.run(TWO_COPIES);
            p.run("vol1 55");
            // Case "other" never had a volume set, so it shows the default 100. Then 7 is set
            // while "other" is active, and switching back to "default" shows the 55 stored
            // earlier.
            assertTrue(p.run("st1 reloadAll other").contains("vol1 outlet 0: 100"));
            p.run("vol1 7");
            assertTrue(p.run("st1 reloadAll default").contains("vol1 outlet 0: 55"));
            String out = p.run("st1 reset");
            assertTrue(out.contains("vol1 outlet 0: 100") && out.contains("pair1 outlet 1: x"), out);
            // After reset, case "other" also shows only the default again.
            assertTrue(p.run("st1 reloadAll other").contains("vol1 outlet 0: 100"), "reset clears every case");
        }
    }

    @Test
    void aNamedStorageRenamesTheStoragesOfItsSubPatchers() throws Exception {
        // The unnamed top storage sits in main. The inner storage "Jattrstorage:t" takes its path
        // from the named storage above it: firstTampura, then TampuraTuning, then 1. "patcher
        // main" makes main current again before vol is created, so top owns vol and no Missing
        // message appears.
        String out = Patch.play(
            "new top jka.mem.Jattrstorage",
            "patcher Tampura_Tampura.maxpat in main",
            "new first jka.mem.Jattrstorage firstTampura",
            "patcher Tampura_TampuraTuning.maxpat in Tampura_Tampura.maxpat",
            "new Jattrstorage:t jka.mem.Jattrstorage",
            "new semi jka.mem.Jattr semiPMN 0",
            "patcher main",
            "new vol jka.mem.Jattr volume 5",
            "loadbang", "Jattrstorage:t wai", "first wai", "top reload");
        assertTrue(out.contains("Jattrstorage:t outlet 0: firstTampura:TampuraTuning:1:"), out);
        assertTrue(out.contains("first outlet 0: firstTampura:"), out);
        assertTrue(out.contains("vol outlet 0: 5") && !out.contains("Missing"), "main is current again: " + out);
    }

    @Test
    void writtenValuesComeBackInANewRun() throws Exception {
        // Both JVMs get the same home folder. The value written by the first JVM is read back by
        // reload in the second.
        File home = new File(System.getProperty("user.home"));
        Patch.playInNewJvm(home, "new st jka.mem.Jattrstorage", "new vol jka.mem.Jattr volume 100",
                "loadbang", "vol 42", "st write");
        String out = Patch.playInNewJvm(home, "new st jka.mem.Jattrstorage",
                "new vol jka.mem.Jattr volume 100", "loadbang", "st reload");
        assertTrue(out.contains("vol outlet 0: 42"), out);
    }

    @Test
    void deletedStoragesLeaveTheirAttrsWorking() throws Exception {
        try (Patch p = new Patch()) {
            p.run(TWO_COPIES);
            // After vol2 and st1 are deleted, vol1 still takes and prints values, and st2's
            // listing no longer holds the deleted storage.
            String out = p.run("delete vol2", "delete st1", "vol1 12", "st2 showAll");
            assertTrue(out.contains("vol1 outlet 0: 12"), out);
            assertFalse(out.contains("ME=Drone:0:"), out);
            // A Jattr in a patcher that has no storage still prints its value and reports the
            // missing Jattrstorage.
            out = p.run("patcher Alone.maxpat in main", "new lone jka.mem.Jattr gain 3", "lone 9");
            assertTrue(out.contains("lone outlet 0: 9") && out.contains("Missing Jattrstorage for Jattr gain"), "no storage at all: " + out);
        }
    }

    @Test
    void tagsInTextsAreLocalized() throws Exception {
        // A JV_ tag in a Jattr's text is replaced by the registered string, here "Hello", and the
        // text after it, "!", is kept. A tag that was never registered stays as written.
        i18n.LocalizedStrings.register("GREETING", "Hello", "Bonjour");
        String out = Patch.play("new st jka.mem.Jattrstorage", "new t jka.mem.Jattr text JV_GREETING!",
                "new u jka.mem.Jattr other JV_UNKNOWN", "loadbang", "st reload");
        assertTrue(out.contains("t outlet 0: Hello!"), out);
        assertTrue(out.contains("u outlet 0: JV_UNKNOWN"), out);
    }
}
