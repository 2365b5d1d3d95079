/*
 * Holds fixed tables of Attribute entries, each pairing a colon-separated string key with an int
 * or file-name value, and one AttrKey table that labels four of them. Every table starts with
 * Shruti:mute at 1, switches off the notes it does not use, sets a shared slot
 * (PitchChanger_Full:0 or ShrutiTuning:6), then sets each used note with its onoff of 1 as that
 * note's last entry, and ends with a main volume. Named tuning values come from
 * PitchShiftConstants, which the class implements so they are used unqualified. Keys are plain
 * strings, so a misspelt key is not caught by the compiler.
 */
package com.weldalia.tampura.tools;

import jka.mem.Attribute;
import jka.mem.AttrKey;

/** Initialisation presets for the Shruti plug-in parameters.
 * Each preset is a list of parameter settings that are applied in order.
 */

public class ShrutiPresets implements PitchShiftConstants
{
    /**
     * Leaves strings 1 and 2 on and 3 to 5 off. String 1 plays Harmonium-Basson-D.aif at vol 120
     * with PitchChanger_Full:1 at 2, -4, 0; string 2 plays Harmonium-Clairon-E.aif at vol 101 with
     * 0, 4, 0. The mute key starts Shruti: while every other key here starts Shrutis:, and the
     * same split appears in all nine arrays that use Shrutis keys. presetThree repeats these two
     * strings value for value.
     */
    public static final Attribute [] presetOne =
    {
        new Attribute("Shruti:mute", 1),

        // Turn off strings 3, 4 and 5
        new Attribute("Shrutis:ShrutiRealNote:3:onoff", 0),
        new Attribute("Shrutis:ShrutiRealNote:4:onoff", 0),
        new Attribute("Shrutis:ShrutiRealNote:5:onoff", 0),

        // Reset pitch changer 0
        new Attribute("Shrutis:PitchChanger_Full:0:semiPMN", 0),
        new Attribute("Shrutis:PitchChanger_Full:0:centP", 0),
        new Attribute("Shrutis:PitchChanger_Full:0:tenthP", 0),

        // String 1
        new Attribute("Shrutis:ShrutiRealNote:1:stringFile", "Harmonium-Basson-D.aif"),
        new Attribute("Shrutis:ShrutiRealNote:1:vol", 120),
        new Attribute("Shrutis:PitchChanger_Full:1:semiPMN", 2),
        new Attribute("Shrutis:PitchChanger_Full:1:centP", -4),
        new Attribute("Shrutis:PitchChanger_Full:1:tenthP", 0),
        new Attribute("Shrutis:ShrutiRealNote:1:onoff", 1),

        // String 2
        new Attribute("Shrutis:ShrutiRealNote:2:stringFile", "Harmonium-Clairon-E.aif"),
        new Attribute("Shrutis:ShrutiRealNote:2:vol", 101),
        new Attribute("Shrutis:PitchChanger_Full:2:semiPMN", 0),
        new Attribute("Shrutis:PitchChanger_Full:2:centP", 4),
        new Attribute("Shrutis:PitchChanger_Full:2:tenthP", 0),
        new Attribute("Shrutis:ShrutiRealNote:2:onoff", 1),

        // Main volume
        new Attribute("Shrutis:volmain", 89)
    };

    /**
     * Strings 1 to 3 off, 4 and 5 on. String 4 plays Harmonium-Bourdon-F.aif with
     * PitchChanger_Full:4 at -1, -5, 0 and string 5 plays Harmonium-Bourdon-D-med.aif with 2, -7,
     * 0, both at vol 120. Within string 4 the vol entry follows the pitch values and within string
     * 5 the pitch values come before the file, but in each case onoff 1 is still the last entry
     * for that string.
     */
    public static final Attribute [] presetTwo =
    {
        new Attribute("Shruti:mute", 1),

        // Turn off strings 1, 2 and 3
        new Attribute("Shrutis:ShrutiRealNote:1:onoff", 0),
        new Attribute("Shrutis:ShrutiRealNote:2:onoff", 0),
        new Attribute("Shrutis:ShrutiRealNote:3:onoff", 0),
        // Reset pitch changer 0
        new Attribute("Shrutis:PitchChanger_Full:0:semiPMN", 0),
        new Attribute("Shrutis:PitchChanger_Full:0:centP", 0),
        new Attribute("Shrutis:PitchChanger_Full:0:tenthP", 0),

        // String 4
        new Attribute("Shrutis:ShrutiRealNote:4:stringFile", "Harmonium-Bourdon-F.aif"),
        new Attribute("Shrutis:PitchChanger_Full:4:semiPMN", -1),
        new Attribute("Shrutis:PitchChanger_Full:4:centP", -5),
        new Attribute("Shrutis:PitchChanger_Full:4:tenthP", 0),
        new Attribute("Shrutis:ShrutiRealNote:4:vol", 120),
        new Attribute("Shrutis:ShrutiRealNote:4:onoff", 1),

        // String 5
        new Attribute("Shrutis:PitchChanger_Full:5:semiPMN", 2),
        new Attribute("Shrutis:PitchChanger_Full:5:centP", -7),
        new Attribute("Shrutis:PitchChanger_Full:5:tenthP", 0),

        new Attribute("Shrutis:ShrutiRealNote:5:stringFile", "Harmonium-Bourdon-D-med.aif"),
        new Attribute("Shrutis:ShrutiRealNote:5:vol", 120),
        new Attribute("Shrutis:ShrutiRealNote:5:onoff", 1),

        // Main volume
        new Attribute("Shrutis:volmain", 89)

    };

    /**
     * Combines presetOne and presetTwo: only string 3 is off, and strings 1, 2, 4 and 5 carry
     * exactly the files, volumes and pitch values of those two presets, so four strings are on. A
     * change to one of those string settings in presetOne or presetTwo has to be repeated here by
     * hand, since the entries are written out, not shared. The trailing comma after the last entry
     * is legal in a Java array initializer.
     */
    public static final Attribute [] presetThree =
    {
        new Attribute("Shruti:mute", 1),

        // Turn off string 3
        new Attribute("Shrutis:ShrutiRealNote:3:onoff", 0),

        // Reset pitch changer 0
        new Attribute("Shrutis:PitchChanger_Full:0:semiPMN", 0),
        new Attribute("Shrutis:PitchChanger_Full:0:centP", 0),
        new Attribute("Shrutis:PitchChanger_Full:0:tenthP", 0),
        // String 1
        new Attribute("Shrutis:ShrutiRealNote:1:stringFile", "Harmonium-Basson-D.aif"),
        new Attribute("Shrutis:ShrutiRealNote:1:vol", 120),
        new Attribute("Shrutis:PitchChanger_Full:1:semiPMN", 2),
        new Attribute("Shrutis:PitchChanger_Full:1:centP", -4),
        new Attribute("Shrutis:PitchChanger_Full:1:tenthP", 0),
        new Attribute("Shrutis:ShrutiRealNote:1:onoff", 1),

        // String 2
        new Attribute("Shrutis:ShrutiRealNote:2:stringFile", "Harmonium-Clairon-E.aif"),
        new Attribute("Shrutis:ShrutiRealNote:2:vol", 101),
        new Attribute("Shrutis:PitchChanger_Full:2:semiPMN", 0),
        new Attribute("Shrutis:PitchChanger_Full:2:centP", 4),
        new Attribute("Shrutis:PitchChanger_Full:2:tenthP", 0),
        new Attribute("Shrutis:ShrutiRealNote:2:onoff", 1),

        // String 4
        new Attribute("Shrutis:ShrutiRealNote:4:stringFile", "Harmonium-Bourdon-F.aif"),
        new Attribute("Shrutis:ShrutiRealNote:4:vol", 120),
        new Attribute("Shrutis:PitchChanger_Full:4:semiPMN", -1),
        new Attribute("Shrutis:PitchChanger_Full:4:centP", -5),
        new Attribute("Shrutis:PitchChanger_Full:4:tenthP", 0),
        new Attribute("Shrutis:ShrutiRealNote:4:onoff", 1),

        // String 5
        new Attribute("Shrutis:PitchChanger_Full:5:semiPMN", 2),
        new Attribute("Shrutis:PitchChanger_Full:5:centP", -7),
        new Attribute("Shrutis:PitchChanger_Full:5:tenthP", 0),

        new Attribute("Shrutis:ShrutiRealNote:5:stringFile", "Harmonium-Bourdon-D-med.aif"),
        new Attribute("Shrutis:ShrutiRealNote:5:vol", 120),
        new Attribute("Shrutis:ShrutiRealNote:5:onoff", 1),

        // Main volume
        new Attribute("Shrutis:volmain", 89) ,
    } ;

    /**
     * Strings 2 and 3 on, 1, 4 and 5 off. String 2 gets the same file, vol 101 and 0, 4, 0 pitch
     * values as in presetOne, here with PitchChanger_Full:2 written before the file entry. String
     * 3 plays Harmonium-Basson-B.aif at vol 110 with PitchChanger_Full:3 at -2, -1, 5.
     */
    public static final Attribute [] presetFour =
    {
        new Attribute("Shruti:mute", 1),
        // Turn off strings 1, 4 and 5
        new Attribute("Shrutis:ShrutiRealNote:1:onoff", 0),
        new Attribute("Shrutis:ShrutiRealNote:4:onoff", 0),
        new Attribute("Shrutis:ShrutiRealNote:5:onoff", 0),
        // Reset pitch changer 0
        new Attribute("Shrutis:PitchChanger_Full:0:semiPMN", 0),
        new Attribute("Shrutis:PitchChanger_Full:0:centP", 0),
        new Attribute("Shrutis:PitchChanger_Full:0:tenthP", 0),
        // Pitch changer 2
        new Attribute("Shrutis:PitchChanger_Full:2:semiPMN", 0),
        new Attribute("Shrutis:PitchChanger_Full:2:centP", 4),
        new Attribute("Shrutis:PitchChanger_Full:2:tenthP", 0),
        // String 2
        new Attribute("Shrutis:ShrutiRealNote:2:stringFile", "Harmonium-Clairon-E.aif"),
        new Attribute("Shrutis:ShrutiRealNote:2:vol", 101),
        new Attribute("Shrutis:ShrutiRealNote:2:onoff", 1),
        // String 3
        new Attribute("Shrutis:PitchChanger_Full:3:semiPMN", -2),
        new Attribute("Shrutis:PitchChanger_Full:3:centP", -1),
        new Attribute("Shrutis:PitchChanger_Full:3:tenthP", 5),
        new Attribute("Shrutis:ShrutiRealNote:3:stringFile", "Harmonium-Basson-B.aif"),
        new Attribute("Shrutis:ShrutiRealNote:3:vol", 110),
        new Attribute("Shrutis:ShrutiRealNote:3:onoff", 1),
        // Main volume
        new Attribute("Shrutis:volmain", 89)
    } ;

    /**
     * Strings 3 and 5 on, 1, 2 and 4 off. Both reuse files from earlier presets with their own
     * pitch values: string 3 plays Harmonium-Basson-B.aif at vol 110 with -2, -2, 0, against -2,
     * -1, 5 in presetFour, and string 5 plays Harmonium-Bourdon-D-med.aif at vol 120 with 2, -2,
     * 0, against 2, -7, 0 in presetTwo and presetThree.
     */
    public static final Attribute [] presetFive =
    {
        new Attribute("Shruti:mute", 1),
        // Turn off strings 1, 2 and 4
        new Attribute("Shrutis:ShrutiRealNote:1:onoff", 0),
        new Attribute("Shrutis:ShrutiRealNote:2:onoff", 0),
        new Attribute("Shrutis:ShrutiRealNote:4:onoff", 0),
        // Reset pitch changer 0
        new Attribute("Shrutis:PitchChanger_Full:0:semiPMN", 0),
        new Attribute("Shrutis:PitchChanger_Full:0:centP", 0),
        new Attribute("Shrutis:PitchChanger_Full:0:tenthP", 0),
        // String 3
        new Attribute("Shrutis:PitchChanger_Full:3:semiPMN", -2),
        new Attribute("Shrutis:PitchChanger_Full:3:centP", -2),
        new Attribute("Shrutis:PitchChanger_Full:3:tenthP", 0),
        new Attribute("Shrutis:ShrutiRealNote:3:stringFile", "Harmonium-Basson-B.aif"),
        new Attribute("Shrutis:ShrutiRealNote:3:vol", 110),
        new Attribute("Shrutis:ShrutiRealNote:3:onoff", 1),
        // String 5
        new Attribute("Shrutis:PitchChanger_Full:5:semiPMN", 2),
        new Attribute("Shrutis:PitchChanger_Full:5:centP", -2),
        new Attribute("Shrutis:PitchChanger_Full:5:tenthP", 0),
        new Attribute("Shrutis:ShrutiRealNote:5:stringFile", "Harmonium-Bourdon-D-med.aif"),
        new Attribute("Shrutis:ShrutiRealNote:5:vol", 120),
        new Attribute("Shrutis:ShrutiRealNote:5:onoff", 1),
        // Main volume
        new Attribute("Shrutis:volmain", 89)
    } ;

	/**
	 * Strings 1 to 3 all load Note-Acc-3-E-440.aif at vol 110 and differ only in pitch: string 2
	 * is set to 0, 0, 0, string 3 to -12, 0, 0, and string 1 takes semiShiftNeg5, centShift2 and
	 * tenthShiftNeg1 from PitchShiftConstants. Strings 4 and 5 are switched off,
	 * PitchChanger_Full:0 is zeroed, and the main volume is 100 rather than the 89 used by the
	 * Harmonium presets above.
	 */
	public static final Attribute[] shrutiPresetOne =
	{
		new Attribute("Shruti:mute", 1),
		new Attribute("Shrutis:ShrutiRealNote:4:onoff",0),
		new Attribute("Shrutis:ShrutiRealNote:5:onoff",0),
		new Attribute("Shrutis:PitchChanger_Full:0:semiPMN",0),
		new Attribute("Shrutis:PitchChanger_Full:0:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:0:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:1:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:1:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:1:semiPMN",semiShiftNeg5),
		new Attribute("Shrutis:PitchChanger_Full:1:centP",centShift2),
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP",tenthShiftNeg1),
		new Attribute("Shrutis:ShrutiRealNote:1:onoff",1),
		new Attribute("Shrutis:ShrutiRealNote:2:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:2:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:2:semiPMN",0),
		new Attribute("Shrutis:PitchChanger_Full:2:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:2:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:2:onoff",1),
		new Attribute("Shrutis:ShrutiRealNote:3:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:3:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:3:semiPMN",-12),
		new Attribute("Shrutis:PitchChanger_Full:3:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:3:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:3:onoff",1),
		new Attribute("Shrutis:volmain", 100),
		
	};
	
	/**
	 * Identical to shrutiPresetOne except for string 1's pitch changer, which takes semiShiftNeg7,
	 * centShiftNeg2 and tenthShift1; strings 2 and 3, the off switches and PitchChanger_Full:0 at
	 * 0 are the same. accordionTunings lists it as the E Madhyam entry beside shrutiPresetOne's E
	 * Pancham.
	 */
	public static final Attribute[] shrutiPresetTwo =
	{
		new Attribute("Shruti:mute", 1),
		new Attribute("Shrutis:ShrutiRealNote:4:onoff",0),
		new Attribute("Shrutis:ShrutiRealNote:5:onoff",0),
		new Attribute("Shrutis:PitchChanger_Full:0:semiPMN",0),
		new Attribute("Shrutis:PitchChanger_Full:0:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:0:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:1:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:1:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:1:semiPMN",semiShiftNeg7),
		new Attribute("Shrutis:PitchChanger_Full:1:centP",centShiftNeg2),
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP",tenthShift1),
		new Attribute("Shrutis:ShrutiRealNote:1:onoff",1),
		new Attribute("Shrutis:ShrutiRealNote:2:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:2:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:2:semiPMN",0),
		new Attribute("Shrutis:PitchChanger_Full:2:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:2:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:2:onoff",1),
		new Attribute("Shrutis:ShrutiRealNote:3:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:3:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:3:semiPMN",-12),
		new Attribute("Shrutis:PitchChanger_Full:3:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:3:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:3:onoff",1),
		new Attribute("Shrutis:volmain", 100),
		
	};
	
	/**
	 * Identical to shrutiPresetOne except that PitchChanger_Full:0 semiPMN is -2 instead of 0, the
	 * value that accordionTunings pairs with the D labels; shrutiPresetFour applies the same -2 to
	 * shrutiPresetTwo's settings. Keep these pairs in step by hand when a string setting changes,
	 * because each array writes all its entries out.
	 */
	public static final Attribute[] shrutiPresetThree =
	{
		new Attribute("Shruti:mute", 1),
		new Attribute("Shrutis:ShrutiRealNote:4:onoff",0),
		new Attribute("Shrutis:ShrutiRealNote:5:onoff",0),
		new Attribute("Shrutis:PitchChanger_Full:0:semiPMN",-2),
		new Attribute("Shrutis:PitchChanger_Full:0:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:0:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:1:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:1:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:1:semiPMN",semiShiftNeg5),
		new Attribute("Shrutis:PitchChanger_Full:1:centP",centShift2),
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP",tenthShiftNeg1),
		new Attribute("Shrutis:ShrutiRealNote:1:onoff",1),
		new Attribute("Shrutis:ShrutiRealNote:2:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:2:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:2:semiPMN",0),
		new Attribute("Shrutis:PitchChanger_Full:2:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:2:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:2:onoff",1),
		new Attribute("Shrutis:ShrutiRealNote:3:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:3:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:3:semiPMN",-12),
		new Attribute("Shrutis:PitchChanger_Full:3:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:3:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:3:onoff",1),
		new Attribute("Shrutis:volmain", 100),
		
	};
	
	/**
	 * The same as preset two, shifted down two semitones through PitchChanger_Full:0.
	 * centShiftNeg2Alt gives the same value as centShiftNeg2 there.
	 */
	public static final Attribute[] shrutiPresetFour =
	{
		new Attribute("Shruti:mute", 1),
		new Attribute("Shrutis:ShrutiRealNote:4:onoff",0),
		new Attribute("Shrutis:ShrutiRealNote:5:onoff",0),
		new Attribute("Shrutis:PitchChanger_Full:0:semiPMN",-2),
		new Attribute("Shrutis:PitchChanger_Full:0:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:0:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:1:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:1:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:1:semiPMN",semiShiftNeg7),
		new Attribute("Shrutis:PitchChanger_Full:1:centP",centShiftNeg2Alt),
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP",tenthShift1),
		new Attribute("Shrutis:ShrutiRealNote:1:onoff",1),
		new Attribute("Shrutis:ShrutiRealNote:2:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:2:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:2:semiPMN",0),
		new Attribute("Shrutis:PitchChanger_Full:2:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:2:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:2:onoff",1),
		new Attribute("Shrutis:ShrutiRealNote:3:stringFile","Note-Acc-3-E-440.aif"),
		new Attribute("Shrutis:ShrutiRealNote:3:vol", 110),
		new Attribute("Shrutis:PitchChanger_Full:3:semiPMN",-12),
		new Attribute("Shrutis:PitchChanger_Full:3:centP",0),
		new Attribute("Shrutis:PitchChanger_Full:3:tenthP",0),
		new Attribute("Shrutis:ShrutiRealNote:3:onoff",1),
		new Attribute("Shrutis:volmain", 100),
		
	};
	
	/**
	 * Labels the four shrutiPreset arrays in the order E Pancham, E Madhyam, D Pancham, D Madhyam;
	 * the E and D labels follow PitchChanger_Full:0 at 0 and -2, and Pancham and Madhyam follow
	 * string 1 using the semiShiftNeg5 or the semiShiftNeg7 set of constants. The preset arrays
	 * must stay declared above this field, because Java rejects a static initializer that names,
	 * by its simple name, a static field declared later in the class.
	 */
	public static final AttrKey[] accordionTunings =
	{
		new AttrKey(1,"Accordion E Pancham", shrutiPresetOne),
		new AttrKey(1,"Accordion E Madhyam", shrutiPresetTwo),
		new AttrKey(1,"Accordion D Pancham", shrutiPresetThree),
		new AttrKey(1,"Accordion D Madhyam",shrutiPresetFour)
		
	};

	/**
	 * Presets for playing with the different tunings of one of the shruti on Tampura.
	 * Both presets mute the shruti first, switch off notes 4 and 5 and zero tuning 6, then set
	 * notes 1 to 3 and finally the main volume; an applier that works in array order goes through
	 * these states in that order. Only note 1 differs between A and B.
	 */
	final public static Attribute [] shrutiSettingsA={
		new Attribute("Shruti:mute", 1),

		new Attribute("Shruti:ShrutiNote:4:onoff", 0),
		new Attribute("Shruti:ShrutiNote:5:onoff",0),
		new Attribute("Shruti:ShrutiTuning:6:semiPMN", 0),
		new Attribute("Shruti:ShrutiTuning:6:centP", 0),
		new Attribute("Shruti:ShrutiTuning:6:tenthP", 0),


		new Attribute("Shruti:ShrutiNote:1:fader1",110), 
		new Attribute("Shruti:ShrutiTuning:1:semiPMN", semiShiftNeg5),
		new Attribute("Shruti:ShrutiTuning:1:centP", centShift2),
		new Attribute("Shruti:ShrutiTuning:1:tenthP", tenthShiftNeg1),
		new Attribute("Shruti:ShrutiNote:1:onoff", 1),

		new Attribute("Shruti:ShrutiNote:2:fader1", 110), 
		new Attribute("Shruti:ShrutiTuning:2:semiPMN", 0),
		new Attribute("Shruti:ShrutiTuning:2:centP", 0),
		new Attribute("Shruti:ShrutiTuning:2:tenthP" , 0),
		new Attribute("Shruti:ShrutiNote:2:onoff", 1),

		new Attribute("Shruti:ShrutiNote:3:fader1", 110),
		new Attribute("Shruti:ShrutiTuning:3:semiPMN", -12), 
		new Attribute("Shruti:ShrutiTuning:3:centP", 0),
		new Attribute("Shruti:ShrutiTuning:3:tenthP" , 0),
		new Attribute("Shruti:ShrutiNote:3:onoff", 1),

		new Attribute("Shruti:volmain" ,100)
	};
	/**
	 * Uses the Shruti:ShrutiNote and Shruti:ShrutiTuning key family with fader1 where the
	 * shrutiPreset arrays use Shrutis:ShrutiRealNote, PitchChanger_Full and vol, and sets no
	 * stringFile. Its note 1 tuning, semiShiftNeg7, centShiftNeg2 and tenthShift1, is the triple
	 * of shrutiPresetTwo, while shrutiSettingsA carries shrutiPresetOne's triple; notes 2 and 3
	 * match shrutiPresetOne's strings 2 and 3, at fader1 110 with 0, 0, 0 and -12, 0, 0.
	 */
	final public static Attribute [] shrutiSettingsB={
		new Attribute("Shruti:mute", 1),

		new Attribute("Shruti:ShrutiNote:4:onoff", 0),
		new Attribute("Shruti:ShrutiNote:5:onoff",0),
		new Attribute("Shruti:ShrutiTuning:6:semiPMN", 0),
		new Attribute("Shruti:ShrutiTuning:6:centP", 0),
		new Attribute("Shruti:ShrutiTuning:6:tenthP", 0),


		new Attribute("Shruti:ShrutiNote:1:fader1",110), 
		new Attribute("Shruti:ShrutiTuning:1:semiPMN", semiShiftNeg7),
		new Attribute("Shruti:ShrutiTuning:1:centP", centShiftNeg2),
		new Attribute("Shruti:ShrutiTuning:1:tenthP", tenthShift1),
		new Attribute("Shruti:ShrutiNote:1:onoff", 1),

		new Attribute("Shruti:ShrutiNote:2:fader1", 110), 
		new Attribute("Shruti:ShrutiTuning:2:semiPMN", 0),
		new Attribute("Shruti:ShrutiTuning:2:centP", 0),
		new Attribute("Shruti:ShrutiTuning:2:tenthP" , 0),
		new Attribute("Shruti:ShrutiNote:2:onoff", 1),

		new Attribute("Shruti:ShrutiNote:3:fader1", 110),
		new Attribute("Shruti:ShrutiTuning:3:semiPMN", -12), 
		new Attribute("Shruti:ShrutiTuning:3:centP", 0),
		new Attribute("Shruti:ShrutiTuning:3:tenthP" , 0),
		new Attribute("Shruti:ShrutiNote:3:onoff", 1),

		new Attribute("Shruti:volmain" ,100)
	};
}
