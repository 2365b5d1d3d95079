package com.weldalia.tampura.sound;

import com.weldalia.tampura.ProductSetup;
import com.cycling74.msp.MSPSignal;

import jka.mxj.MSPPerformer;

/**
 * Max object that checks its arguments, falls back to defaults on bad ones, and forwards audio to
 * a FrequencyMonitor.
 */
public class MspFrequencyMonitor extends MSPPerformer {
    static{
        ProductSetup.init();
    }
	private final FrequencyMonitor engine;
	private String objectName;

    public MspFrequencyMonitor(String name, int tracks, int fftSize, int rate){
        objectName=name;
        // The message says zero but the value used is 1.
        if(tracks<1 || tracks > 20){
            error("MspFrequencyMonitor~ "+objectName+" : Bad tracks count "+tracks+" (1<=tracks<=20). Use zero instead!");
            tracks = 1;
        }
        int logsize = FrequencyMonitor.log2(fftSize);
        // log2 truncates, so a size that is not a power of two fails the round trip: 1000 gives 9,
        // and 2^9 is 512.
        if(Math.pow(2,logsize) != fftSize
            || logsize > 18){
            error("MspFrequencyMonitor~ "+objectName+" : Bad FFT size "+fftSize+" (not power of 2) or greater than 2^18. Use 65536 instead!");
            fftSize = 65536;
        }
        if(rate<1 || rate > 256){
            error("MspFrequencyMonitor~ "+objectName+" : Bad fft frame rate "+rate+" (1<=frame<=256). Use 1 instead!");
            rate = 1;
        }
		// One signal inlet a track: processBlock reads one input per track.
		int[] inlets = new int[tracks];
		java.util.Arrays.fill(inlets, SIGNAL);
		declareInlets(inlets);

		// Outlet 0 reports the running state; outlets 1..tracks carry one frequency per track.
		int[] outlets = new int[tracks+1];
		outlets[0]=INT; // "is running" notifications
		for(int i=1;i<=tracks;i++)outlets[i]=FLOAT;
		declareOutlets(outlets);

        setOutletAssist(0,"Is running");
		for(int i=0;i<tracks;i++){
		    setInletAssist(i,"Track input");
			setOutletAssist(1+i,"Frequency for track "+(i+1));
		}
		// Created last because the engine starts its worker thread right away and calls back into
		// this object.
		engine = new FrequencyMonitor(this, tracks, fftSize, rate);
    }

	public void dspsetup(MSPSignal[] ins, MSPSignal[] outs) {
		// Only the first inlet's rate is used for every track.
		engine.setSampleRate((int)ins[0].sr);
    }

	public synchronized void perform(MSPSignal[] ins, MSPSignal[] outs) {
        try {
            engine.processBlock(ins);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	protected void notifyDeleted() {
		// Stops the engine's worker, which then frees the native FFT.
		engine.stop();
	}
    
	/*****************
	 * Change the vertical result rate of the FFT (not the overall scan procedure)
	 */
    public void framerate(int rate){
        if(rate<1 || rate > 256){
            error("examplesound.freqmon~ "+objectName+" : Bad fft frame rate "+rate+" (1<=frame<=256). Use 1 instead!");
        }
        else{
            engine.setFrameRate(rate);
        }
    }

	/*************
	 * Changes the predetermined range of frequencies that the FFT is looking for (thus the 'bins' resolution).
	 */
    public void size(int requestedSize){
	    if(requestedSize>256 && requestedSize <= FrequencyMonitor.MAX_FFT_SIZE){
		    // compute the closest power of 2
		    int size=(int)Math.pow(2,FrequencyMonitor.log2(requestedSize));
		    engine.setFftSize(size);
	    }
        else {
            error("examplesound.freqmon~ "+objectName + " : Bad fft frame size 2^"+requestedSize+" (256<=frame<="+FrequencyMonitor.MAX_FFT_SIZE+")");
        }
    }

	/**************
	 * Enable/disable the whole module (all outlets!).
	 */
    public void run(boolean enabled){
        engine.setEnabled(enabled);
        outlet(0, enabled);
    }

	protected void outputFrequency(short channel, float frequency) {
		// Non-positive results are dropped, so an outlet stays silent when no frequency is found.
		if(frequency>0){
			outlet(1+channel, frequency);
		}
	}
}
