/*
 * Holds two sets of tampura string settings, normal and alternate, and emits whichever set the alt
 * mode selects. Each int or float inlet stores one value, then re-sends that item from the active
 * set. A string's on/off goes to its own outlet and, like every other item, also goes out as a
 * tagged message on outlet 0. Changes to the alternate set and mode switches end with a commit
 * message, which only goes out in alt mode.
 */
package com.weldalia.tampura.sound;

import com.cycling74.max.Atom;

import jka.mxj.MaxObject;

public class TampuraStringManager extends MaxObject {
    private boolean altMode=false;
    private boolean[] stringOn=new boolean[5];
    private boolean[] altStringOn=new boolean[5];
    private int[] stringLength=new int[5]; // +/- 1 second
    private int[] altStringLength=new int[5]; // +/- 1 second
    private float frequency=0;
    private float altFrequency=0;
    private int timeScale=100;
    private int altTimeScale=100;

	public TampuraStringManager(){
        // Inlet map: 0 is alt mode; 1-5 and 6-10 are normal and alternate on/off; 11-15 and 16-20
        // are normal and alternate lengths; 21-24 are normal frequency, normal time scale,
        // alternate frequency and alternate time scale. Outlet 0 carries the messages and outlets
        // 1-5 the string states.
        declareIO(25, 6);// 5 strings
        for (int i = 0; i < stringOn.length; i++) {
            stringOn[i] = false;
            altStringOn[i] = false;
            stringLength[i] = 1000;
            altStringLength[i] = 1000;
        }
    }

    protected void inlet(int input){
        // int or bool message
        boolean b=input!=0;
        int idx=getInlet();
        // Switching mode re-sends every item of the newly active set, so downstream matches it in
        // full before the commit.
        if(idx==0){
            altMode=b;
            for(int i=0;i<5;i++){
                sendStringState(i);
                sendStringLength(i);
            }
            sendTimeScale();
            sendFrequency();
            sendCommit();
        }
        else if(idx<6){
            int s=idx-1;
            stringOn[s]=b;
            sendStringState(s);
        }
        else if(idx<11){
            int s=idx-6;
            altStringOn[s]=b;
            sendStringState(s);

            // everything's in place to change the strings
            sendCommit();
        }
        else if(idx<16){
            int s=idx-11;
            // A normal value is stored even in alt mode, and the send then repeats the alternate
            // value: inlet 13 with 1500 stores stringLength[2] and outputs nlfs 2 followed by
            // altStringLength[2].
            stringLength[s]=input;
            sendStringLength(s);
        }
        else if(idx<21){
            int s=idx-16;
            altStringLength[s]=input;
            sendStringLength(s);
            sendCommit();
        }
        else if(idx==22){
            timeScale=input;
            sendTimeScale();
        }
        else if(idx==24){
            // alternate time scale
            altTimeScale=input;
            sendTimeScale();
            sendCommit();
        }
        else if (idx==21 || idx==23)inlet((float) input); // frequency inlets are handled as floats
        else post("ERROR intlet int idx="+idx+" vi="+input);
    }

    protected void inlet(float input) {
        // float message
        int idx=getInlet();
        if(idx==21){
            frequency=input;
            sendFrequency();
        }
        else if(idx==23){
            altFrequency=input;
            sendFrequency();
            sendCommit();
        }
        else
            post("ERROR intlet float idx="+idx+" vi="+input);
    }

    private void sendTimeScale() {
        // time scale
        outlet(0, "ts", altMode?altTimeScale:timeScale);
    }

    private void sendFrequency() {
        // base frequency
        outlet(0, "tf", altMode?altFrequency:frequency);
    }

    private void sendStringState(int idx) {
        // string [0-4] on/off status
        outlet(idx+1, altMode?(altStringOn[idx]?1:0):(stringOn[idx]?1:0));
        outlet(0, new Atom[]{
                Atom.newAtom("oofs"), Atom.newAtom(idx),
                Atom.newAtom(altMode?(altStringOn[idx]?1:0):(stringOn[idx]?1:0))});
    }

    private void sendStringLength(int idx) {
        // string [0-4] length
        outlet(0, new Atom[]{
                Atom.newAtom("nlfs"), Atom.newAtom(idx),
                Atom.newAtom(altMode?altStringLength[idx]:stringLength[idx])});
    }

    private void sendCommit() {
        if(altMode){
            outlet(0, "ds");
        }
        // everything's in place to change the strings
    }
}
