package com.weldalia.tampura.sound;

import com.cycling74.msp.MSPSignal;

import galronor.tools.Assert;

import java.util.Date;
import java.util.Random;
import java.util.Vector;

import jka.mxj.MSPPerformer;

/*****************************
 * infinite looper
 */
public class TampuraStringPlayer extends MSPPerformer {
	/**
	 * Loops up to five strings, banging one outlet per string when the loop reaches that string's
	 * offset.
	 */
	private static final short MAX_STRINGS = 5;
    private static final float FUZZ_SCALE=250;
	private long position = 0;
    private int vectorSize = 1;
    private float sampleRate=44100;
    public boolean running = false;

    /**
     * Shared by every instance; a deleted instance leaves it.
     */
    private static Vector instances = new Vector();
    /**
     * At most one master; its constructor asserts no other is registered, and deleting it frees
     * the place.
     */
    private static TampuraStringPlayer master = null;
    private long stringLengths[] = new long[MAX_STRINGS];
    private boolean stringOn[] = new boolean[MAX_STRINGS];
    private long stringOffsets[] = new long[MAX_STRINGS];
    private long totalLength=0L;
    private long loopLength=0L;
    private int stringCount=0;
    private float timeScale=1f;
	protected float fuzziness = 0;
    private boolean isMaster;
    private FuzzynessPlayerThread worker;
	private Random random;

	public TampuraStringPlayer() {
        isMaster=false;
        random=new Random(new Date().getTime());
        instances.addElement(this);
		declarePorts();
        startWorker();
	}

	/**
	 * The argument is unused; the presence of any argument makes this instance the master.
	 */
	public TampuraStringPlayer(String slave) {
        Assert.assertTrue(master==null, "two masters!");
        isMaster=true;
        random=new Random(new Date().getTime());
        master=this;
	    for (int i=0; i<stringOn.length; i++) {
		    stringOn[i] = false;
		    stringLengths[i] = 0; // inactive
            stringOffsets[i] = 0;
	    }
        declarePorts();
        startWorker();
    }

    private void declarePorts() {
        declareInlets(new int[]{SIGNAL, SIGNAL, SIGNAL, SIGNAL, SIGNAL, SIGNAL, SIGNAL, SIGNAL, SIGNAL, SIGNAL, SIGNAL});
        
        declareOutlets(new int[]{SIGNAL, INT, INT, INT, INT, INT});
        setInletAssist(new String[]{"Number of string",
                "gap after String 1",
                "gap after Sring 2",
                "gap after String 3",
                "gap after String 4",
                "gap after String 5",
                "on/off String 1",
                "on/off Sring 2",
                "on/off String 3",
                "on/off String 4",
                "on/off String 5"});
        setOutletAssist(new String[]{"dummy SIGNAL",
                "String 1",
                "Sring 2",
                "String 3",
                "String 4",
                "String 5"});
    }

    private void startWorker() {
        worker = new FuzzynessPlayerThread(this);
        worker.start();
    }

	synchronized public void size(int n) {
        // Accepts 1 to 5, as the number of strings inlet does.
        if(0<n && n<=stringLengths.length)
		    stringCount = n;
        else
            error("bad number of strings:"+n);
        updateOffsets();
	}

    protected long getTotalLength() {
        return totalLength;
    }

    /****************************
	 * set new string length (at inlet)
	 */
	synchronized protected void inlet(float stringLength){
		int string = getInlet();

        // special case: number of strings
        if(string == 0){
            // Accepts 1 to 5; 0, fractions and larger values are refused.
            if(0<stringLength && stringLength<=stringLengths.length)
                stringCount = (int)stringLength;
            else
                error("bad number of strings:"+stringLength);
        }

        // string length
        else if(string <=MAX_STRINGS){
            // Lengths are in milliseconds, converted to samples by updateOffsets.
            stringLengths[string-1] = (int) stringLength;
        }

        // string on/off (main!)
        else {
            // boolean string on/off
            stringOn[string-6] = stringLength!=0;
        }
        updateOffsets();
	}

    /*****************************
	 * time alter percent:  1..100
	 */
	synchronized public void timeAlter(int ts) {
        // range: 1-100%
		timeScale = ((float) ts) / 100f;
        updateOffsets();
	}

    /*******************************
	 * fuzziness: 0..1.0...20
	 */
	synchronized public void fuzzyness(float f) {
		// Scaled to milliseconds: 1.0 allows up to ±250 ms of random shift per string.
		fuzziness=f*FUZZ_SCALE;
        synchronized(worker){
            worker.notify();
        }
	}

    /***************************
     * Update the offsets
     */
    protected void updateOffsets() {
        // Called under this object's lock from the inlet methods, so perform never sees
        // half-updated offsets.
        totalLength=0;
        loopLength=0;
        float ts=timeScale;
        for(int i=0;i<stringCount;i++){
            if(stringOn[i]){
                totalLength+=stringLengths[i];
            }
        }
        stringOffsets[0]=0;
        float fuzzSum=0;
        // Each string starts after the on-string lengths before it: lengths 1000, 500 with both on
        // give 0 and 1000 ms.
        for(int i=1;i<stringCount;i++){
            stringOffsets[i]=0;
            for(int j=0;j<i;j++){
                if(stringOn[j])
                    stringOffsets[i]+=stringLengths[j];
            }   
            // add fuzziness
            float f=0;
            if(fuzziness!=0){
                f=(random.nextFloat()*2-1)*fuzziness;
            }
            fuzzSum+=f;
            // At 44100 Hz and scale 1, 1000 ms becomes 44100 samples.
            stringOffsets[i]=(long)((stringOffsets[i]+f)*ts*sampleRate/1000);
        }
        
        // The loop includes the total fuzz, so offsets and loop end move together; a result of 0
        // stops perform from banging.
        loopLength=(long)((totalLength+fuzzSum)*ts*sampleRate/1000);
    }
    
    public void dspsetup(MSPSignal[] in, MSPSignal[] out) {
        // we need at least one output, connected to some MSP object
        if (out.length == 0) {
            error("TampuraStringPlayer output not linked to anything");
            return;
        }
        vectorSize = out[0].n;
        sampleRate = (long) out[0].sr;

        position = 0;
        updateOffsets();
    }
    
    /**************************
     * Perform
     */
    synchronized public void perform(MSPSignal[] in, MSPSignal[] out) {
        if (!running || loopLength==0) return;
        if(isMaster){
            for(int i=0;i<stringCount;i++){
                // Each offset is hit in exactly one vector, since the position advances by
                // vectorSize each block.
                if(position >= stringOffsets[i] && position < stringOffsets[i]+vectorSize){
                    // the slave of there exists a master, send the message to them
                    for (int j = 0 ; j < instances.size() ; j ++) {
                        TampuraStringPlayer t = (TampuraStringPlayer)instances.elementAt(j);
                        // Slaves that run and have the same string on get a bang from the master's
                        // timing.
                        if(stringOn[i] && t.running && t.stringOn[i]) t.outletBangHigh(i + 1);
                    }
                    // The master bangs even when the string is off; an off string shares the
                    // next one's offset, so only an on string ends the search.
                    outletBang(i + 1);
                    if(stringOn[i]) break;
                }
            }
        }
        else if(master != null && master.running){
            // do not send anything (master will do it for me)
        }
        else {
            // normal behavior
            for(int i=0;i<stringCount;i++) {
                if (stringOn[i] && position >= stringOffsets[i] && position < stringOffsets[i] + vectorSize) {
                    outletBangHigh(i+1);
                    break;
                }
            }
        }
        // advance the position, wrapping at the loop length
        position = (position+vectorSize)%loopLength;
    }

	/***********************
	 * If true, the player runs
	 */
	public void onOff(boolean onOff) {
		this.running = onOff;
		position = 0;
	}

    /**
     * Max deletes the box: it stops being banged and its worker ends.
     */
    protected void notifyDeleted() {
        instances.removeElement(this);
        if (master == this)
            master = null;
        worker.interrupt();
    }

    public void show() {
        post("Me="+this);
        post("Master="+master);
        post("  time=" + position + " sigvs=" + vectorSize + " nbstrings=" + stringCount +
             " ssum=" + loopLength + " OnOff="+running +
            " timeAlter="+timeScale +" fuzzy="+fuzziness);
        for (int i = 0; i < stringCount; i++) {
            post("  string  " + i + "=" + stringLengths[i]);
            post("  sstring " + i + "=" + stringOffsets[i]);
            post("  onOff   " + i + "=" + stringOn[i]);
        }
    }

}
