/*
 * Turns a recorded sample buffer into a seamless loop by writing a sine crossfade from the
 * interval's tail into its head over the formatted buffer's opening frames, then reporting the
 * shortened loop length through an OutletSender. One static worker thread serves every instance.
 * queueFormat appends a task to a shared queue under the worker's monitor and notifies it, and the
 * worker drains the queue in order. formatBuffer is the usual entry and queues a crossfade over
 * the whole buffer.
 */
package com.weldalia.tampura.sound;

import com.weldalia.tampura.config.TampuraPreferences;
import com.cycling74.msp.MSPBuffer;

import errors.ErrorHandler;

import java.util.Vector;

/**
 * This class is about transforming a file recorded buffer to a seamlessly looped audio buffer.
 */
public class BufferFormatter {

    /**
     * Names of Max buffers read and written through MSPBuffer; the constructor requires both to be
     * the same name.
     */
    private String originalBuffer;
    private String formattedBuffer;
    /**
     * Receives the loop length once a crossfade has been written.
     */
    private OutletSender outlet;

    /**
     * Queue of pending crossfade tasks shared by all instances, touched only while holding the
     * worker thread's monitor.
     */
    private static Vector pendingTasks;
    private static Thread  workerThread;

    // single worker thread running the queued format tasks
    static
    {
        pendingTasks = new Vector();
        workerThread = new Thread("Tampura:Shruti Buffer formatter") {
            public void run()
            {
                for(;;)
                {
                    try
                    {
                        // Here this is the worker thread itself, so this lock is the same monitor
                        // queueFormat takes before notifying.
                        synchronized (this) {
                            if(pendingTasks.size()==0)
                                wait();
                        }

                        for(;;)
                        {
                            Runnable task=null;

                            synchronized (this) {
                                if (pendingTasks.size()>0)
                                    task = (Runnable)pendingTasks.remove(0);
                            }

                            // The task runs outside the lock, so queueFormat can add work while a
                            // crossfade is being computed.
                            if (task!=null) task.run();
                            else break;
                        }

                    }
                    catch (Exception ex)
                    {
                        // A failing task only ends the current drain. The outer loop starts again
                        // and, with tasks still queued, skips the wait and carries on with them.
                        ErrorHandler.show(ex);
                    }
                }
            }
        };
        workerThread.start();
    }

    /**
     * Fails before the outlet is stored when the two buffer names differ.
     */
    protected BufferFormatter(String originalBuffer,String formattedBuffer,OutletSender outlet) throws Exception
    {
        this.originalBuffer=originalBuffer;
        this.formattedBuffer=formattedBuffer;
        
        if (!originalBuffer.equals(this.formattedBuffer))
        {
            throw new Exception("Can only work with same original and formatted buffer");
        }

        this.outlet=outlet;
    }

    protected void formatBuffer(String tampuraBuffer)
    {
        originalBuffer=tampuraBuffer;

        int length=(int)MSPBuffer.getFrames(originalBuffer);
        // The crossfade spans a third of the buffer: for 300 frames this queues (0, 299, 100),
        // giving a loop of 200 frames.
        queueFormat(0,length-1,length/3);
    }

    protected void queueFormat(final int intervalBegin, final int intervalEnd, final int crossFadeLength)
    {
        synchronized (workerThread)
        {
            pendingTasks.addElement(new Runnable() {
                public void run()
                {
                    crossfadeSamples(intervalBegin,intervalEnd,crossFadeLength);
                }
            });
            // Wakes the worker if it is waiting on an empty queue; the task runs later on that
            // thread, not the caller's.
            workerThread.notify();
        }
    }

    /**
     * Writes a sine crossfade of the start and the end of the interval into the formatted buffer
     * and sends the resulting loop length.
     */
    private void crossfadeSamples(int intervalBegin,int intervalEnd,int crossFadeLength)
    {
        // Both ends are inclusive, so (0, 299) covers 300 frames.
        int length=intervalEnd-intervalBegin+1;

        if (length<128)
        {
            TampuraPreferences.logError(this.getClass().getName()+".doFormat has incorrect begin/end interval [" +intervalBegin+
                "," +intervalEnd+"]. Min length=128");
            return;
        }
        // The head and tail regions may meet but not overlap, so the crossfade may be at most half
        // the interval.
        if (crossFadeLength*2>length)
        {
            TampuraPreferences.logError(this.getClass().getName()+".doFormat has incorrect slope length "+crossFadeLength);
            return;
        }
        long originalLength=MSPBuffer.getFrames(originalBuffer);

        // intervalEnd is the interval's last frame, so it must lie inside the buffer.
        if (intervalEnd>=originalLength)
        {
            TampuraPreferences.logError(this.getClass().getName()+".doFormat has incorrect begin/end, end>=original buffer length ("
                +intervalEnd+">="+originalLength+")");
            return;
        }
        long formattedLength=MSPBuffer.getFrames(formattedBuffer);
        // The loop length sent out must fit within the formatted buffer.
        if (length-crossFadeLength>formattedLength)
        {
            TampuraPreferences.logError(this.getClass().getName()+
                    ".doFormat has incorrect begin/end, end>formatted buffer length ("
                +intervalEnd+">"+formattedLength+")");
            return;
        }

        float start[];
        float end[];

        // Reads channel 1 only, for the first crossFadeLength frames of the interval.
        start=MSPBuffer.peek(originalBuffer,1,intervalBegin,crossFadeLength);
        // The end region is the last crossFadeLength frames of the interval, intervalEnd included,
        // so it starts on the frame that follows the loop's last played frame.
        end=MSPBuffer.peek(originalBuffer,1,intervalEnd-crossFadeLength+1,crossFadeLength);

        float slope[]=new float[crossFadeLength];

        double z=crossFadeLength;
        double x=0;

        for (int i=0;i<crossFadeLength;i++)
        {
            double s=start[i];
            double e=end[i];

            // The weight t rises along a quarter sine from 0 toward 1 without reaching it. With
            // 100 frames, frame 0 is pure tail and frame 99 is about 0.9999 head, so the written
            // frames fade from the tail's continuation into the head.
            double t=Math.sin(x*HALF_PI/z);
            double tt=1.0-t;

            slope[i]=(float)(s*t+e*tt);
            x++;
        }

        // The blend goes to frame 0 of the formatted buffer; in the (0, 299, 100) case frames 0 to
        // 99 are replaced, and the original frame 100 follows them.
        MSPBuffer.poke(formattedBuffer,1,0,slope);
        // Loop length in frames, 200 in that example, so playback wraps from frame 199 to the
        // blended frame 0, which starts with the sample of frame 200.
        outlet.sendOutlet(length-crossFadeLength);
    }

    private static double HALF_PI=Math.PI/2.0;

    /**
     * Writes both buffer names to the preferences log.
     */
    public void logBuffers()
    {
        TampuraPreferences.log("  Ori buffer=" + originalBuffer);
        TampuraPreferences.log("  Formatted buf=" + formattedBuffer);
    }
}
