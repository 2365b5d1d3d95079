package jka.mxj;

import galronor.tools.Assert;
import galronor.tools.PlatformSpecific;
import galronor.tools.RessourceFinder;

import errors.ErrorHandler;

import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Runs the initialization class named in MaxObjectInit.properties and prepares Swing.<br>
 * If something goes wrong the problem is reported through ErrorHandler
 */
public class JKaLoader implements Initializer {

    private static boolean initialized = false;

    static {
        // Runs as soon as the class is loaded, so any subclass or user of this class triggers the
        // one-time setup.
        initialize();
    }

    // Runs the initialization only once; later calls return at once
    public synchronized static void initialize() {

        // Dialogs are turned off on every call, including calls after the first initialization has
        // already happened.
        ErrorHandler.disableDialogs();

        // If already initialized, do nothing
        if (initialized) {
            return;
        }

        // Avoids a second initialization
        initialized = true;

        // Any exception from the init class or the thread start is reported, not thrown, so class
        // loading never fails here.
        try {
            runInitClass();
            final String version = System.getProperty("os.version", "undef");
            // The Swing setup runs only when the OS version starts with "10.4"; on any other
            // version no look and feel is installed here.
            if (version.startsWith("10.4")) {
                // Initialize the Swing look and feel in a separate thread
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        // Show and hide a frame once before the look and feel is set up
                        if (version.startsWith("10.3")) {
                            JFrame l_frame = new JFrame("Loading...");
                            l_frame.setVisible(true);
                            l_frame.setVisible(false);
                        }

                        initSwingLookAndFeel();
                    }
                });
                thread.setName("JKA - Swing initializer");
                // Minimum priority keeps the Swing warm-up from competing with the thread that
                // loaded the class.
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.start();
            }

        } catch (Exception e) {
            ErrorHandler.show(null, e);
        }

    }

    private static void installClassLoader() {
        // Use the loader of this class as the context class loader
        Thread.currentThread().setContextClassLoader(JKaLoader.class.getClassLoader());
    }

    private static void initSwingLookAndFeel() {
        Assert.logMessage("Awt toolkit=" + Toolkit.getDefaultToolkit().getSystemEventQueue());

        // Try to load Quaqua Look&Feel if present in classloader
        try {
            // The context loader must be this class's loader so reflective lookups below can see
            // classes packaged with it.
            installClassLoader();

            if (PlatformSpecific.IsMac(false)) {
                // Quaqua is looked up by name, so it is optional; if it is absent, the exception
                // is caught and the default look and feel stays.
                Class l_class = Class.forName("ch.randelshofer.quaqua.QuaquaManager");
                Method l_method = l_class.getMethod("getLookAndFeelClassName");
                // The method is static, so the first argument to invoke is ignored.
                String l_quaquaLookFeelClassName = (String) l_method.invoke(l_class);
                UIManager.setLookAndFeel(l_quaquaLookFeelClassName);
                Assert.logMessage("Quaqua loaded OK");
            }
        } catch (InvocationTargetException e) {
            // The failure of the invoked method is reported through its cause, which holds the
            // real message.
            Assert.logError("Impossible to load Quaqua look&feel : " + e.getCause().getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Assert.logError("Impossible to load Quaqua look&feel : " + e.getMessage());
            e.printStackTrace();
        }

        // Set up JFileChooser ahead of time by painting it once off-screen
        try {
            // Painting the chooser once off-screen into a 400x400 image pays its setup cost before
            // the user first opens it.
            JFileChooser l_chooser = new JFileChooser();
            l_chooser.setCurrentDirectory(PlatformSpecific.GetTemporaryDirectory(null));
            final BufferedImage lo_image = new BufferedImage(400, 400, BufferedImage.TYPE_3BYTE_BGR);
            final Graphics2D lo_graphics2D = lo_image.createGraphics();
            l_chooser.paintAll(lo_graphics2D);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Read properties file "MaxObjectInit.properties" which should contains
     * a property "initClass" which value is the name of the class to call
     * the "init" static method. This method is expected to load
     * the preferences used by the application.
     */
    private static void runInitClass() {
        try {
            Properties l_properties = new Properties();
            try (java.io.InputStream l_in = RessourceFinder.openResource("", "MaxObjectInit.properties")) {
                l_properties.load(l_in);
            }
            // The value is a class name whose public static init() is called once.
            String l_initClassName = (String) l_properties.get("initClass");
            if (l_initClassName == null) {
                throw new Exception("MaxObjectInit.properties must contain a property initClass set to the name of the class with init() method, to load preferences");
            }

            Class l_initClazz;
            Method l_method;
            try {
                l_initClazz = Class.forName(l_initClassName);
            } catch (Exception e) {
                throw new Exception("In MaxObjectInit.properties, class " + l_initClassName + " is not found in the main JAR " + RessourceFinder.getMainJar());
            }

            try {
                l_method = l_initClazz.getMethod("init");
            } catch (Exception e) {
                throw new Exception("In MaxObjectInit.properties, class " + l_initClassName + ", not method static init() has been found");
            }

            // The static init() is called with no arguments; any exception it throws reaches
            // ErrorHandler through the outer catch.
            l_method.invoke(l_initClazz);
        } catch (Exception e) {
            ErrorHandler.show(null, e);
        }
    }
}
