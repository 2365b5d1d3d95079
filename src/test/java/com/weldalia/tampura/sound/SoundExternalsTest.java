/*
 * Plays the sound externals in a simulated Max patch and checks their outlets and signals: the
 * tampura string player as master, slave and alone, the string manager, the metronome, the tuner's
 * interval split, the buffer formatter and the FFT frequency monitor. Patch.play runs a list of
 * messages and returns the printed outlet and signal lines as text, which count and last search. A
 * Patch kept open and used through run lets several batches share the same objects. A dsp line
 * gives a sample rate, a vector size and a number of vectors, so dsp m 1000 10 100 plays 1000
 * samples.
 */
package com.weldalia.tampura.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cycling74.msp.MSPBuffer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

import support.Patch;

class SoundExternalsTest {
    private static int count(String out, String line) {
        // With limit -1 trailing empty parts are kept, so the number of parts minus one counts the
        // whole-line matches. For example, "a\nb\na\n" split on "a\n" gives three parts, so the
        // count is 2.
        return out.split(Pattern.quote(line + "\n"), -1).length - 1;
    }

    /** The last value a monitor's outlet gave. */
    private static float last(String out, String box, int outlet) {
        // Only the last match is kept. -1 means the outlet never printed a number, and the pattern
        // accepts only unsigned values.
        Matcher m = Pattern.compile(box + " outlet " + outlet + ": ([0-9.]+)").matcher(out);
        float value = -1;
        while (m.find()) value = Float.parseFloat(m.group(1));
        return value;
    }

    @Test
    void theMasterBangsEachStringAtItsOffsetForItselfAndItsSlaves() throws Exception {
        // The master plays 800 vectors of 32 samples at 32000 Hz, which is 0.8 s or two 400 ms
        // loops. The slave plays only 10 ms itself, so its two bangs per string come with the
        // master's.
        String out = Patch.play("new master com.weldalia.tampura.sound.TampuraStringPlayer master",
                "new slave com.weldalia.tampura.sound.TampuraStringPlayer",
                "master inlet 0 3", "master inlet 1 100", "master inlet 2 200", "master inlet 3 300",
                "master inlet 6 1", "master inlet 8 1",
                "slave inlet 0 3", "slave inlet 6 1", "slave inlet 7 1", "slave inlet 8 1", "master onOff 1", "slave onOff 1",
                "dsp slave 32000 32 10", "dsp master 32000 32 800");
        // string 2 is off: strings 1 and 3 at 0 and 100 ms in a loop of 400 ms, two loops played
        assertEquals(2, count(out, "master outlet 1: bang"), out);
        assertEquals(2, count(out, "master outlet 3: bang"), out);
        assertEquals(2, count(out, "slave outlet 1: bang"), out);
        assertEquals(2, count(out, "slave outlet 3: bang"), out);
        assertEquals(0, count(out, "slave outlet 2: bang"), "string 2 is off on the master");
        // both were deleted: a new master is the only one, and the old slave is banged no more
        errors.ErrorHandler.disableDialogs();
        // A second patch creates a new master, and none of the earlier players' outlets may print.
        // The log must hold no warning about two masters, so the deleted master no longer counts.
        out = Patch.play("new master2 com.weldalia.tampura.sound.TampuraStringPlayer master", "master2 inlet 0 1",
                "master2 inlet 1 100", "master2 inlet 6 1", "master2 onOff 1", "dsp master2 32000 32 200");
        assertTrue(out.contains("master2 outlet 1: bang") && !out.contains("slave outlet"), out);
        String log = new String(java.nio.file.Files.readAllBytes(galronor.config.BaseConfig.getLogFile().toPath()));
        assertFalse(log.contains("two masters"), log);
        Thread.sleep(300);
        // 300 ms after the patch ends, no thread named Fuzzyness string player may be left.
        assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("Fuzzyness string player")),
                "the deleted players' workers end");
    }

    @Test
    void aPlayerAloneBangsItsOwnStringsAndFuzzinessRedrawsTheOffsets() throws Exception {
        try (Patch p = new Patch()) {
            String out = p.run("new s com.weldalia.tampura.sound.TampuraStringPlayer",
                    "s inlet 0 3", "s inlet 1 100", "s inlet 2 100", "s inlet 3 100", "s inlet 6 1", "s inlet 7 1",
                    "s inlet 8 1", "s timeAlter 50", "s onOff 1", "dsp s 1000 10 15");
            // time scaled by half: strings at 0, 50 and 100 in a loop of 150 samples
            assertEquals(1, count(out, "s outlet 1: bang"), out);
            assertEquals(1, count(out, "s outlet 3: bang"), out);
            // An unsupported count of strings is reported as a message, not an exception.
            out = p.run("s size 7");
            assertTrue(out.contains("bad number of strings:7") && !out.contains("Exception"), out);
            // With fuzziness on, the offsets are redrawn over time, so two shows taken 1.5 s apart
            // must give string 2 different offsets. Fuzziness is turned off afterwards.
            out = p.run("s fuzzyness 1", "sleep 50", "s show", "sleep 1500", "s show", "s fuzzyness 0");
            Matcher m = Pattern.compile("sstring 2=(-?\\d+)").matcher(out);
            assertTrue(m.find());
            String first = m.group(1);
            assertTrue(m.find());
            assertNotEquals(first, m.group(1), out);
        }
    }

    @Test
    void theManagerOutputsTheActiveSet() throws Exception {
        String out = Patch.play("new m com.weldalia.tampura.sound.TampuraStringManager",
                "m inlet 1 1", "m inlet 11 1500", "m inlet 21 146.8", "m inlet 7 1", "m inlet 0 1");
        // The order is checked exactly: the set's flag on outlet 1 comes before its oofs, nlfs and
        // tf messages.
        assertTrue(out.contains("m outlet 1: 1\nm outlet 0: oofs 0 1\nm outlet 0: nlfs 0 1500\nm outlet 0: tf 146.8"), out);
        // The alternate set is reported on outlet 2 with nlfs 1000, while the first set was given
        // 1500.
        assertTrue(out.contains("m outlet 2: 1\nm outlet 0: oofs 1 1\nm outlet 0: nlfs 1 1000"), "the alternate set: " + out);
        assertTrue(out.contains("m outlet 1: 0\nm outlet 0: oofs 0 0") && out.contains("tf 0.0\nm outlet 0: ds"), out);
    }

    @Test
    void theMetronomeClicksOnTheBeatOutletsAndCountsBeats() throws Exception {
        String out = Patch.play("new metro com.weldalia.tampura.sound.Metro", "metro tempo 600", "metro beats 4",
                "metro beatOn 3 1", "metro onOff 1", "dsp metro 1000 10 100", "metro dump");
        // 100 samples a beat at 1000 Hz: 10 beats in 1000 samples, counted 1 to 4 again and again
        assertTrue(out.contains("metro outlet 5: 1\nmetro outlet 5: 2\nmetro outlet 5: 3\nmetro outlet 5: 4\nmetro outlet 5: 1"), out);
        // Signal 0 clicks with a peak of 1.0. Beat 3, switched on, also clicks on signal 1, while
        // signal 2 stays silent.
        assertTrue(out.contains("metro signal 0: nonzero ") && out.contains(" peak 1.0"), out);
        assertFalse(out.contains("metro signal 1: nonzero 0 "), "beat 3 clicks on outlet 1: " + out);
        assertTrue(out.contains("metro signal 2: nonzero 0 "), out);
        assertTrue(out.contains("running=true"), out);
        // A metronome that was never switched on gives no beat count and a silent signal.
        out = Patch.play("new metro com.weldalia.tampura.sound.Metro", "dsp metro 1000 10 100");
        assertTrue(out.contains("metro signal 0: nonzero 0 ") && !out.contains("metro outlet 5"), "a stopped metro is silent: " + out);
    }

    @Test
    void theTunerSplitsTheIntervalIntoSemitonesCentsAndTenths() throws Exception {
        // An interval 1.2375 semitones below 440 Hz is 1 semitone plus 23.75 cents, which splits
        // into 1 on outlet 0, 23 cents on outlet 1 and 7 tenths of a cent on outlet 2.
        double real = 440 / Math.pow(2, 1.2375 / 12);
        String out = Patch.play("new t com.weldalia.tampura.sound.TunerSemiToneCalculator",
                "t inlet 0 440.0", "t inlet 2 1.0", "t inlet 1 " + real);
        assertTrue(out.contains("t outlet 2: 7\nt outlet 1: 23\nt outlet 0: 1"), out);
        out = Patch.play("new t com.weldalia.tampura.sound.TunerSemiToneCalculator", "t inlet 0 440.0",
                "t inlet 2 2.0", "t inlet 1 440.0");
        // At speed 2.0 the measured 440 Hz is an octave from the 440 reference, which gives 12
        // semitones on outlet 0.
        assertTrue(out.contains("t outlet 4: -100.0\nt outlet 3: 0.0") && out.contains("t outlet 0: 12"), "twice the speed is an octave: " + out);
    }

    @Test
    void theFormatterCrossfadesTheBufferEndIntoItsStart() throws Exception {
        // Builds a ramp of 3000 mono 16-bit little-endian frames at 44100 Hz, where frame i holds
        // i * 10.
        int frames = 3000;
        byte[] pcm = new byte[frames * 2];
        for (int i = 0; i < frames; i++) {
            short v = (short) (i * 10);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        File wav = File.createTempFile("ramp", ".wav");
        AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, frames), AudioFileFormat.Type.WAVE, wav);
        String out = Patch.play("buffer ramp " + wav, "new f com.weldalia.tampura.sound.ShrutiBufferFormatter ramp ramp",
                "f setOriginal ramp", "sleep 300", "f doFormat 0 100 10", "sleep 300", "f state");
        assertTrue(out.contains("f outlet 1: 2000"), out);
        // The buffer's first frame must be the original frame 2000, whose value 20000 reads back
        // as 20000 / 32768 in float.
        assertEquals(2000 * 10 / 32768f, MSPBuffer.peek("ramp", 1, 0, 1)[0], 1e-6, "the loop goes on with the frame after its last");
        // An interval of 0 to 100 is shorter than the minimum of 128 and is refused with this
        // message.
        assertTrue(out.contains(".doFormat has incorrect begin/end interval [0,100]. Min length=128"), out);
        assertTrue(out.contains("com.weldalia.tampura.sound.ShrutiBufferFormatter:"), out);
    }

    @Test
    void theMonitorGivesTheFrequencyOfEachTrack() throws Exception {
        // Two tracks with an FFT of 4096 at 44100 Hz give bins of about 10.77 Hz, hence the 10.8
        // tolerance on the 440 and 660 sines.
        String out = Patch.play("new mon com.weldalia.tampura.sound.MspFrequencyMonitor mon 2 4096 4", "mon run 1",
                "dsp mon 44100 64 400 sine 440 sine 660", "sleep 500");
        assertTrue(out.contains("mon outlet 0: 1"), out);
        assertEquals(440, last(out, "mon", 1), 10.8);
        assertEquals(660, last(out, "mon", 2), 10.8);
        // a deleted monitor's worker ends and frees its native slot, of which there are 64
        for (int i = 0; i < 70; i++)
            Patch.play("new m" + i + " com.weldalia.tampura.sound.MspFrequencyMonitor m 1 1024 4", "m" + i + " run 1",
                    "dsp m" + i + " 44100 64 20 sine 440");
        Thread.sleep(500);
        assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("FFT Performer")));
        out = Patch.play("new mon com.weldalia.tampura.sound.MspFrequencyMonitor mon 1 4096 4", "mon run 1",
                "dsp mon 44100 64 400 sine 440", "sleep 500");
        assertEquals(440, last(out, "mon", 1), 10.8);
    }

    @Test
    void theMonitorFollowsSizeAndFrameRate() throws Exception {
        try (Patch p = new Patch()) {
            String out = p.run("new mon com.weldalia.tampura.sound.MspFrequencyMonitor mon 1 512 1", "mon run 1",
                    "dsp mon 44100 64 200 sine 50", "sleep 300");
            // 512 samples at 44100 Hz give bins of about 86 Hz, too coarse for 50 Hz. At 16384
            // samples they are about 2.69 Hz, hence the tolerance of 2.7.
            assertTrue(Math.abs(last(out, "mon", 1) - 50) > 20, "512 samples can't tell 50 Hz: " + out);
            out = p.run("mon size 16384", "mon framerate 8", "dsp mon 44100 64 1000 sine 50", "sleep 500");
            assertEquals(50, last(out, "mon", 1), 2.7);
            assertFalse(out.contains("Error"), out);
            out = p.run("mon framerate 300", "mon size 100", "mon run 0");
            // A rate of 300 frames per second and a size of 100 are both refused, each with its
            // own message.
            assertTrue(out.contains("Bad fft frame rate 300") && out.contains("Bad fft frame size 2^100"), out);
        }
    }

    @Test
    void badCreationArgumentsAreReportedAndReplaced() throws Exception {
        // A track count of 0, a size of 1000 and a rate of 300 are each reported and replaced. The
        // monitor still measures the 1000 Hz sine within 1 Hz.
        String out = Patch.play("new mon com.weldalia.tampura.sound.MspFrequencyMonitor mon 0 1000 300", "mon run 1",
                "dsp mon 44100 64 2000 sine 1000", "sleep 500");
        assertTrue(out.contains("Bad tracks count 0") && out.contains("Bad FFT size 1000")
                && out.contains("Bad fft frame rate 300"), out);
        assertEquals(1000, last(out, "mon", 1), 1);
    }
}
