package jka.mxj;

/**
 * This class defines the basic external in Max
 * 
 */
abstract public class MSPPerformer extends com.cycling74.msp.MSPPerformer {

    static {
        // Loading any subclass runs the shared setup first; JKaLoader.initialize guards against running
        // it more than once.
        JKaLoader.initialize();
    }

    private boolean debugEnabled = false;

    protected MSPPerformer() {
        super();
        // false: no info outlet is shown on the object.
        createInfoOutlet(false);
    }

    public void parent() {
        // The parent patcher is fetched twice and is assumed to be non-null.
        post("Parent is :" + getParentPatcher() + ";" + getParentPatcher().getName() + ";");
    }

    public void debug(boolean p_isDebug) {
        debugEnabled = p_isDebug;
    }

    protected boolean isDebug() {
        return debugEnabled;
    }

    public static void post(String p_text) {
        MaxObject.post(p_text);
    }

    public static void error(String p_text) {
        MaxObject.error(p_text);
    }

}
