package com.weldalia.tampura.sound;

import com.cycling74.msp.MSPSignal;

import jka.mxj.Initializer;

/**
 * Feeds audio blocks to native FFT code on its own thread and hands one frequency per track back
 * to the owner; the audio side only appends samples and wakes the worker.
 */
public class FrequencyMonitor implements Initializer {
    private boolean framesReady=false;
    private MspFrequencyMonitor owner;
    private int sampleRate;
    private int hopSize;
    private int fftSize;
    private short trackCount;
    private int nbrFrames;
    private int currentSample; // output the frequencies only when this gets to the limit
    private boolean alive = true;
    protected static int log2(int n){
        return (int) (Math.log(n)/Math.log(2.0));
    }
    
    public FrequencyMonitor(MspFrequencyMonitor owner, int nbTracks, int fftSize, int nbFrames){
        this.owner=owner;
        this.fftSize = fftSize;
	    this.nbrFrames=nbFrames;
	    this.trackCount = (short) nbTracks;
	    // Integer division: a 1024-sample FFT at 4 frames gives a hop of 256 samples between
	    // outputs.
	    hopSize=this.fftSize/nbrFrames;
        enabled = false;
        
        startWorker();
    }

    // worker thread that runs the FFT and outputs the frequencies of each track
    private void startWorker() {
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    initFFT(trackCount, fftSize);
                    while(alive){
                        // wait when there's nothing to do
                        synchronized(FrequencyMonitor.this) {
                            // Rechecked under the lock so a notify sent between the outer test and
                            // here is not lost, nor a stop; a spurious wakeup just loops back through the
                            // checks.
                            if(alive && !(enabled && framesReady)) FrequencyMonitor.this.wait();
                        }
                        // Drains ready frames; a notify that arrives while this loop runs is
                        // caught by framesReady being set again.
                        while(enabled && framesReady && alive) {
                            int sampleRate;
                            // we're synchronizing here because we don't want setFrameRate to be called
                            synchronized (FrequencyMonitor.this) {
                                // Copied under the lock so one pass over all tracks uses a single
                                // sample rate.
                                sampleRate = FrequencyMonitor.this.sampleRate;
                                // Cleared before computing so a block arriving during the FFT sets
                                // it again and causes one more pass.
                                framesReady=false;
                            }
                            for(short i = 0; i < trackCount; i++) {
                                float frequency = performFFT(i, sampleRate); // sync to compute properly
                                owner.outputFrequency(i, frequency);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finally{
                    // The owner is dropped before the native buffers are released; once this runs
                    // the worker never calls back into the owner again.
                    owner=null; // cleanup
                    releaseFFT();
                }
            }
        };
        t.setName("FFT Performer");
        t.start();
    }

    protected void setSampleRate(int sampleRate){
        this.sampleRate = sampleRate;
    }

    protected synchronized void setFrameRate(int rate){
        // callers already restrict the rate to 1..256.
        assert rate>=1 && rate <= 256;
        this.nbrFrames = rate;
        // update the hop size just here
        hopSize=fftSize/nbrFrames;
        currentSample=0;
    }

    protected static final int MAX_FFT_SIZE = 256*1024;

    protected synchronized void setFftSize(int size) {
        assert size > 256 && size <= MAX_FFT_SIZE ;
        // the native windows are set up again at the new size
        this.fftSize = size;
        hopSize=fftSize/nbrFrames;
        currentSample=0;
        initFFT(trackCount, fftSize);
    }

    protected void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    protected boolean isEnabled(){
        return this.enabled;
    }
    
    // disabled state => no spectrum is output
    private boolean enabled;
	/**
	 * Runs on the audio thread; it holds this object's lock, which is the same lock the worker
	 * waits on.
	 */
	synchronized public void processBlock(MSPSignal[] inputs) {
        if(!enabled)return;
        // append to in data
        for(short i=this.trackCount;i-->0;) appendIn(i, inputs[i].vec);
        currentSample+=inputs[0].vec.length; // hack
        // Strictly greater than: with 64-sample vectors and a hop of 256, a frame is signalled on
        // the fifth block, then the remainder carries over.
        if(currentSample>hopSize){
            // the samples are output steadily on the output outlet (never faster)
            // they may be shifted tough
            currentSample-=hopSize;
            framesReady=true;
            synchronized (this) {
                this.notify();
            }   
        }
	}

    protected synchronized void stop() {
        // wakes the worker, which leaves its loop and releases the FFT
        this.alive = false;
        notify();
    }

    private native void appendIn(short channel, float[] inputs);
    private native void releaseFFT();
    private native float performFFT(short channel, int sampleRate);
    private native void initFFT(short tracks, int fftSize);
}
