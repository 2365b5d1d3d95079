package com.weldalia.tampura.sound;

import com.cycling74.msp.MSPSignal;

import java.lang.reflect.Field;

import jka.mxj.MSPPerformer;

/**
 * Metronome that writes a shaped click into one of five signal outlets and sends the beat number
 * on an int outlet at each new beat.
 */
public class Metro extends MSPPerformer {
    /**
     * Starts huge so the modulo in perform does not wrap before dspsetup computes the real period.
     */
    private long beatPeriod = Integer.MAX_VALUE, elapsed = 0;
    private int beatsPerBar = 16;
    private int currentBeat = 1;
    private int tempoBpm = 60;
    /**
     * Each entry is a beat number; a click on that beat goes to outlet index+1 instead of the main
     * outlet, and 0 matches no beat.
     */
    private int[] beatEnabled=new int[]{0,0,0,0}; // for now, only N=4 beats available
    private int vectorSize = 1;
    private long sampleRate = 44100;
    private long beatLengthMs = 40; // by default, each beat is 40ms long

    // array used to set the "tic" signal. we shall have two filters to de-click the signal
    private int clickPos=0;
    private float[] clickBuffer=new float[0];
    private boolean clickDirty = false;
    private float[] silence=new float[0];

    // is running?
    public boolean running = false;

    private static final int OUTLET_BEAT_MAIN=0,OUTLET_BEAT_1=1,OUTLET_BEAT_2=2,OUTLET_BEAT_3=3,OUTLET_BEAT_4=4,OUTLET_TYPE_ANY=15;
    private static final int OUTLET_BEAT=5;
    private static final int INLET_MESSAGE=8;
    
    public Metro() {
        super();
        declareInlets(new int[]{INLET_MESSAGE});
        declareOutlets(new int[]{SIGNAL,SIGNAL,SIGNAL,SIGNAL,SIGNAL,INT});
        setInletAssist(new String[]{"Message"});
        setOutletAssist(new String[]{"Beat main","Beat 1","Beat 2","Beat 3","Beat 4","Beat"});
    }

    // read the values from metro~
    public void dspsetup(MSPSignal[] in, MSPSignal[] out) {
        // we need at least one output, connected to some MSP object
        if (out.length == 0) {
            error("Metro output not linked to anything");
            return;
        }

        vectorSize = out[0].n;

        sampleRate = (long) out[0].sr;
        elapsed = 0;
        clickPos=0;
        currentBeat = 1;
        silence=new float[vectorSize];
        for(int i=0;i<vectorSize;i++)silence[i]=0;
        updatePeriod();
        // The sample rate may have changed, so the click is rebuilt on the next perform.
        clickDirty = true;
    }
    
    /**************************
     * Perform creating a click. The click goes to the outlet of the current beat if one is set
     * for it, else to the main outlet
     */
    public void perform(MSPSignal[] in, MSPSignal[] out) {
        // each vector is processed in at most 2 clicks => 2 vectorSizes x 5 trax
        System.arraycopy(silence, 0, out[0].vec, 0, vectorSize); // kill any old stuff
        System.arraycopy(silence, 0, out[1].vec, 0, vectorSize); // kill any old stuff
        System.arraycopy(silence, 0, out[2].vec, 0, vectorSize); // kill any old stuff
        System.arraycopy(silence, 0, out[3].vec, 0, vectorSize); // kill any old stuff
        System.arraycopy(silence, 0, out[4].vec, 0, vectorSize); // kill any old stuff
        // rebuild the clickbuffer on parameter change
        if(clickDirty)buildClickBuffer();
	    // Outlets were already silenced above, so a stopped metro still outputs zeros.
	    if(!running) return;
        // The position within the beat in samples; when it falls below one vector after wrapping,
        // a beat boundary lies inside this block.
        elapsed=(elapsed+vectorSize)%beatPeriod; // 1 lapsed, not zero!
        int offset = 0; // The offset in the output array for the bar
	    // a new beat starts within this vector?
	    if (elapsed < vectorSize) {
            currentBeat++;
            if (currentBeat > beatsPerBar) {
                currentBeat=1;
            }
            // new beat => ouput the beat number
            outlet(OUTLET_BEAT, currentBeat);
            // we got something to write?
            offset = (int) (vectorSize - (elapsed + 1));
            // start counting the click
            clickPos=0;
        }
        // The click is truncated to what is left of it and to the part of the vector after the
        // offset.
        int myVectorSize = vectorSize - offset;
        if(clickBuffer.length-clickPos<vectorSize-offset)
            myVectorSize=clickBuffer.length-clickPos;
        // Zero or less once the whole click has been played, until the next beat resets clickPos.
        if(myVectorSize<=0) return;

        // copy the click vibration
        float[] output = out[0].vec;
        for(int i=0;i<beatEnabled.length;i++)
            if(beatEnabled[i] == currentBeat){
                output = out[i+1].vec;
                break;
            }
        System.arraycopy(clickBuffer, clickPos, output,offset, myVectorSize);
        clickPos+=myVectorSize;
    }

    /***********************
     * If true, the metronome runs; it restarts either way
     */
    public void onOff(boolean b) {
        this.running=b;
        restart();
    }
    
    public void restart(){
        elapsed = 0;
        clickPos=0;
        // Set to the last beat so the first boundary after a restart advances to beat 1.
        currentBeat=beatsPerBar;
    }

    public void tempo(int b) {
        // Clamped to at least 1 so the period division never divides by zero.
        tempoBpm=b<1?1:b;
        updatePeriod();
    }

    private void updatePeriod() {
        // computed in int arithmetics
        beatPeriod = 60*sampleRate/tempoBpm;
    }

    /********************
     * Builds the clickBuffer array
     */
    private void buildClickBuffer() {
        // click curves
        // ---------------------------------------------------------------------------------
        //    || /^^^^^^^^^^^^^^\
        //    |/                 \__ lengthSlope2  (#-0)
        //___/ lengthSlope1  (0-#)
        float lengthSlope1=(int)(8*sampleRate/1000); // milliseconds of sound
        float lengthSlope2=(int)(15*sampleRate/1000); // milliseconds of sound
        // At 44100 Hz: 352 rising samples + 661 falling + 40 ms (1764) held = 2777 samples.
        int lengthClick = (int)(lengthSlope1+lengthSlope2+beatLengthMs*sampleRate/1000);
        clickBuffer=new float[lengthClick];
        float f=0;
        while(f<lengthSlope1){
            clickBuffer[(int)f]=f/lengthSlope1;
            f++;
        }
        // LOUDDDDDDDDDDDDDDDDDDDDD
        for(int i=(int)lengthSlope1;i< clickBuffer.length - (int)lengthSlope2;i++)
            clickBuffer[i]=1;
        // slope 2
        f=0;
        while(f<lengthSlope2){
            // Written from the end backward, so the tail ramps down to 0 at the last sample.
            clickBuffer[(int)(clickBuffer.length-f-1)]=f/lengthSlope2;
            f++;
        }
        clickDirty=false;
    }

    /**********************
     * Sets the number of beats per bar
     */
    public void beats(int beats) {
        // Not clamped; perform wraps the beat counter back to 1 once it passes this value.
        beatsPerBar=beats;
    }

    public void beatOn(int beatNbr,int outlet){
        if(outlet>0 && outlet <=beatEnabled.length)
            beatEnabled[outlet-1]=beatNbr;
    }

    public void beatLength(long ms){
        beatLengthMs=ms;
        clickDirty=true;
    }
    
    public void show() {
        // The label "tempo" prints beatsPerBar and "speed" prints the beat period in samples.
        post("beat=" + currentBeat + " tempo=" + beatsPerBar + " time=" + elapsed +
	        " speed=" + beatPeriod + " sigvs=" + vectorSize + " bpm=" + tempoBpm);
    }

    public void dump(){
        System.out.println("Recorder:");
        // getFields lists only public fields, so only running is shown.
        Field[] flds=getClass().getFields();
        for(int i=0;i<flds.length;i++){
            try {
                Object o=flds[i].get(this);
                System.out.println("  "+flds[i].getName()+"="+o);
            } catch (Exception e) {
                // ignored
            }
        }
    }
}
