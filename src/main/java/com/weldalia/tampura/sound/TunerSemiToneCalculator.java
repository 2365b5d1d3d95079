/*
 * Converts a reference and a measured frequency into a tuning offset. Each nonzero value on the
 * middle inlet scales the reference by the stored speed and outputs the error figures, then the
 * nearest semitone with its cents and tenths.
 */
package com.weldalia.tampura.sound;

import jka.mxj.MaxObject;

public class TunerSemiToneCalculator extends MaxObject {
    private double refFrequency=0;
    private double realFrequency=0;
    private double currentSpeed=1;//100%

    public TunerSemiToneCalculator(){
        declareInlets(new int[]{FLOAT, FLOAT, FLOAT});
        declareOutlets(new int[]{FLOAT, FLOAT, FLOAT, FLOAT, FLOAT});
        setInletAssist(new String[]{"F Ref","F Real","Current speed"});
        setOutletAssist(new String[]{"Semi tone","Cents","Tenths","Error delta","Error %"});
    }

    // numeric Inlet
    public void inlet(float v){
        if(getInlet()==0){
            refFrequency=v;
        }
        else if(getInlet()==1){
            // Zero is ignored, so the ratio below never divides by zero.
            if(v==0) return;
            realFrequency=v;
            // Errors
            double ratio=currentSpeed*refFrequency/realFrequency;
            double error=ratio<0?100+100*ratio:100-100*ratio;
            outlet(4,error);
            outlet(3, refFrequency-realFrequency);
            if(ratio>0) {
                // 1 octave = 12 semi-tones, 1 semi-tone = 100 cents = 1000 tenths
                double tone = 12 * Math.log(ratio) / Math.log(2);
                int s = (int) Math.rint(tone);
                double diff = tone - s;
                if(Math.abs(diff)>0.5) error("diff>0.5:"+diff);
                // The cast truncates toward zero, so cents and tenths keep the sign of diff. A
                // tone of 2.25 gives s=2, diff 0.25, tenths 250, c=25 and t=0; when the tone is
                // just below a whole semitone, all three come out negative.
                int tenths = (int)(diff * 1000);
                int c = tenths / 10;
                int t = tenths % 10;
                post("fref="+refFrequency+" freal="+realFrequency+" sreal="+currentSpeed+" s="+s+" c="+c+" t="+t);

                // everything from semi tone to tenth
                outlet(2,t);
                outlet(1, c);
                outlet(0, s);
            }
        }
        else if(getInlet()==2){
            if(v==0) return;
            currentSpeed=v;
        }
    }
}
