// Stand-in for Max/MSP (the host program, not rebuilt): plays a patch script, one command a line,
// creating mxj objects, delivering messages and running DSP blocks as Max would.
package com.cycling74.max;

import com.cycling74.msp.MSPBuffer;
import com.cycling74.msp.MSPPerformer;
import com.cycling74.msp.MSPSignal;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public class HostRunner {
    private static final Pattern TOKEN = Pattern.compile("\"([^\"]*)\"|(\\S+)");
    private final Map<String, MaxObject> objects = new LinkedHashMap<>();
    private final Map<String, MaxPatcher> patchers = new LinkedHashMap<>();
    private MaxPatcher current = new MaxPatcher("main", null);

    public HostRunner() {
        patchers.put("main", current);
    }

    public static void main(String[] args) throws Exception {
        new HostRunner().play(Files.readAllLines(new File(args[0]).toPath()));
        System.out.flush();
        System.exit(0);
    }

    /** Plays the lines of a patch script. */
    public void play(List<String> lines) throws Exception {
        for (String line : lines) {
            int hash = line.indexOf('#');
            List<String> words = new ArrayList<>();
            Matcher m = TOKEN.matcher(hash >= 0 ? line.substring(0, hash) : line);
            while (m.find()) words.add(m.group(1) != null ? m.group(1) : m.group(2));
            if (words.isEmpty()) continue;
            try {
                run(words);
            } catch (Exception e) {
                MaxObject.error(String.join(" ", words) + ": " + e);
            }
            waitForHost();
        }
    }

    /** The object of a box. */
    public MaxObject get(String id) {
        return objects.get(id);
    }

    /** Waits until the work deferred so far has run. */
    private static void waitForHost() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        MaxSystem.defer(done::countDown);
        done.await();
    }

    private void run(List<String> w) throws Exception {
        String cmd = w.get(0);
        if (cmd.equals("patcher")) {
            MaxPatcher parent = w.size() > 3 ? patchers.get(w.get(3)) : null;
            if (w.size() > 3 && parent == null) throw new IllegalArgumentException("unknown patcher " + w.get(3));
            // a known NAME is current again; NAME/COPY is another box of the same sub-patch
            current = patchers.computeIfAbsent(w.get(1), n -> new MaxPatcher(n.replaceFirst("/.*", ""), parent));
        } else if (cmd.equals("new")) {
            Class<?> c = Class.forName(w.get(2));
            Atom[] args = atoms(w.subList(3, w.size()));
            Constructor<?> best = (Constructor<?>) fit(c.getDeclaredConstructors(), args);
            if (best == null) throw new NoSuchMethodException("no constructor of " + c.getName() + " fits");
            MaxObject.creationPatcher = current;
            MaxObject.creationName = w.get(1);
            MaxObject o = (MaxObject) best.newInstance(convert(best, args));
            objects.put(w.get(1), o);
            current.boxes.add(new MaxBox(w.get(1), o, null));
        } else if (cmd.equals("loadbang")) {
            for (MaxObject o : objects.values()) call(o, "loadbang");
        } else if (cmd.equals("delete")) {
            call(objects.remove(w.get(1)), "notifyDeleted");
        } else if (cmd.equals("sleep")) {
            Thread.sleep(Long.parseLong(w.get(1)));
        } else if (cmd.equals("buffer")) {
            loadBuffer(w.get(1), new File(w.get(2)));
        } else if (cmd.equals("dsp")) {
            dsp((MSPPerformer) objects.get(w.get(1)), w.get(1), Double.parseDouble(w.get(2)),
                    Integer.parseInt(w.get(3)), Integer.parseInt(w.get(4)), w.subList(5, w.size()));
        } else {
            MaxObject o = objects.get(cmd);
            if (o == null) throw new IllegalArgumentException("unknown command or object " + cmd);
            int inlet = 0, first = 1;
            if (w.get(1).equals("inlet")) {
                inlet = Integer.parseInt(w.get(2));
                first = 3;
            }
            deliver(o, inlet, w.get(first), atoms(w.subList(first + 1, w.size())));
        }
    }

    private static Atom[] atoms(List<String> words) {
        Atom[] a = new Atom[words.size()];
        for (int i = 0; i < a.length; i++) {
            String s = words.get(i);
            if (s.matches("-?\\d+")) a[i] = Atom.newAtom(Integer.parseInt(s));
            else if (s.matches("-?\\d*\\.\\d+|-?\\d+\\.\\d*")) a[i] = Atom.newAtom(Float.parseFloat(s));
            else a[i] = Atom.newAtom(s);
        }
        return a;
    }

    /** Delivers a message to an object's inlet: a number, bang, list or a method of that name. */
    static void deliver(MaxObject o, int inlet, String message, Atom[] args) {
        o.inlet = inlet;
        try {
            Atom[] number = atoms(List.of(message));
            if (!(number[0].toObject() instanceof String)) {
                boolean isInt = number[0].toObject() instanceof Integer;
                Method m = isInt ? find(o, MaxObject.class, "inlet", int.class) : null;
                if (m == null) m = find(o, MaxObject.class, "inlet", float.class);
                if (m == null) m = find(o, MaxObject.class, "inlet", int.class);
                if (m == null) {
                    o.list(number);
                    return;
                }
                Object v = number[0].toObject();
                m.invoke(o, m.getParameterTypes()[0] == int.class ? (Object) ((Number) v).intValue()
                        : (Object) ((Number) v).floatValue());
                return;
            }
            List<Method> named = new ArrayList<>();
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
                for (Method m : c.getDeclaredMethods())
                    if (m.getName().equals(message)) named.add(m);
            Method m = (Method) fit(named.toArray(new Method[0]), args);
            if (m == null) {
                MaxObject.error(o.boxName + " doesn't understand " + message);
                return;
            }
            m.invoke(o, convert(m, args));
        } catch (java.lang.reflect.InvocationTargetException e) {
            e.getCause().printStackTrace();
        } catch (ReflectiveOperationException e) {
            MaxObject.error(o.boxName + ": " + e);
        }
    }

    /** The method of that name and parameters, from the object's class up to stop, excluded. */
    private static Method find(MaxObject o, Class<?> stop, String name, Class<?>... types) {
        for (Class<?> c = o.getClass(); c != stop; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** A lifecycle hook: MaxObject has each, so one is always found. */
    private static void call(MaxObject o, String hook) throws Exception {
        find(o, null, hook).invoke(o);
    }

    /** How well an atom fits a parameter type: lower is better, -1 does not fit. */
    private static int rank(Class<?> t, Atom a) {
        Object v = a.toObject();
        if (t == String.class) return v instanceof String ? 0 : 5;
        if (t == Atom.class) return 1;
        if (v instanceof String) return -1;
        if (t == int.class) return v instanceof Integer ? 0 : -1;
        if (t == float.class) return v instanceof Float ? 0 : 1;
        if (t == long.class) return v instanceof Integer ? 2 : -1;
        if (t == double.class) return 2;
        if (t == boolean.class) return v.equals(0) || v.equals(1) ? 3 : -1;
        return -1;
    }

    private static Executable fit(Executable[] candidates, Atom[] args) {
        Executable best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Executable e : candidates) {
            Class<?>[] p = e.getParameterTypes();
            int score = 0;
            if (p.length == 1 && (p[0] == Atom[].class || p[0] == String[].class)) {
                score = 10;
            } else if (p.length != args.length) {
                continue;
            } else {
                for (int i = 0; i < p.length && score >= 0; i++) {
                    int r = rank(p[i], args[i]);
                    score = r < 0 ? -1 : score + r;
                }
            }
            if (score >= 0 && score < bestScore) {
                best = e;
                bestScore = score;
            }
        }
        if (best != null) best.setAccessible(true);
        return best;
    }

    private static Object[] convert(Executable e, Atom[] args) {
        Class<?>[] p = e.getParameterTypes();
        if (p.length == 1 && p[0] == Atom[].class) return new Object[] { args };
        if (p.length == 1 && p[0] == String[].class) {
            String[] s = new String[args.length];
            for (int i = 0; i < s.length; i++) s[i] = args[i].getString();
            return new Object[] { s };
        }
        Object[] out = new Object[p.length];
        for (int i = 0; i < p.length; i++) {
            Object v = args[i].toObject();
            if (p[i] == String.class) out[i] = v.toString();
            else if (p[i] == Atom.class) out[i] = args[i];
            else if (p[i] == int.class) out[i] = ((Number) v).intValue();
            else if (p[i] == long.class) out[i] = ((Number) v).longValue();
            else if (p[i] == float.class) out[i] = ((Number) v).floatValue();
            else if (p[i] == double.class) out[i] = ((Number) v).doubleValue();
            else out[i] = ((Number) v).intValue() != 0;
        }
        return out;
    }

    private static int count(int[] types, int type, boolean same) {
        int n = 0;
        for (int t : types) if ((t == type) == same) n++;
        return n;
    }

    private void dsp(MSPPerformer o, String id, double sr, int vs, int blocks, List<String> inputs) {
        MSPSignal[] in = new MSPSignal[count(((MaxObject) o).inletTypes, MSPPerformer.SIGNAL, true)];
        MSPSignal[] out = new MSPSignal[count(((MaxObject) o).outletTypes, MSPPerformer.SIGNAL, true)];
        for (int i = 0; i < in.length; i++) in[i] = new MSPSignal(new float[vs], sr);
        for (int i = 0; i < out.length; i++) out[i] = new MSPSignal(new float[vs], sr);
        double[] hz = new double[in.length];
        for (int i = 0, k = 0; i < in.length && k < inputs.size(); i++, k++)
            if (inputs.get(k).equals("sine")) hz[i] = Double.parseDouble(inputs.get(++k));
        int[] nonZero = new int[out.length];
        float[] peak = new float[out.length];
        o.dspsetup(in, out);
        for (int b = 0; b < blocks; b++) {
            for (int i = 0; i < in.length; i++)
                for (int s = 0; s < vs; s++)
                    in[i].vec[s] = (float) Math.sin(2 * Math.PI * hz[i] * ((long) b * vs + s) / sr);
            o.perform(in, out);
            for (int i = 0; i < out.length; i++)
                for (float v : out[i].vec) {
                    if (v != 0) nonZero[i]++;
                    peak[i] = Math.max(peak[i], Math.abs(v));
                }
        }
        for (int i = 0; i < out.length; i++)
            System.out.println(id + " signal " + i + ": nonzero " + nonZero[i] + " peak " + peak[i]);
    }

    private static void loadBuffer(String name, File file) throws Exception {
        AudioInputStream raw = AudioSystem.getAudioInputStream(file);
        AudioFormat f = raw.getFormat();
        AudioFormat pcm = new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false);
        AudioInputStream s = AudioSystem.getAudioInputStream(pcm, raw);
        byte[] data = s.readAllBytes();
        int channels = f.getChannels(), frames = data.length / 2 / channels;
        MSPBuffer.setSize(name, channels, frames);
        for (int c = 0; c < channels; c++) {
            float[] v = new float[frames];
            for (int i = 0; i < frames; i++) {
                int at = (i * channels + c) * 2;
                v[i] = (short) ((data[at] & 0xff) | (data[at + 1] << 8)) / 32768f;
            }
            MSPBuffer.poke(name, c + 1, 0, v);
        }
        System.out.println("buffer " + name + ": " + frames + " frames, " + channels + " channels");
    }
}
