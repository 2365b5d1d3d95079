package com.weldalia.tampura.tools;

import jka.mem.Attribute;
import jka.mem.AttrKey;

public class ShrutiPresets2 implements PitchShiftConstants
{
	/**
	 * All four presets switch off notes 4 and 5 and play notes 1 to 3 from the same sample at
	 * volume 110. Note 3 is always an octave down (-12). PitchChanger_Full:0 is a global shift on
	 * top of the per-note shifts: it is 0 for the E tunings and -2 for the D ones. Note 1 carries
	 * the interval, with semiShiftNeg5 for Pancham and semiShiftNeg7 for Madhyam.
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
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP",centShiftNeg1),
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
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP",semiShift1),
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
	 * The same note setup as preset one, shifted down two semitones overall through
	 * PitchChanger_Full:0.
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
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP",centShiftNeg1),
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
	 * centShiftNeg2Alt and centShift1 give the same values as centShiftNeg2 and semiShift1 there.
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
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP",centShift1),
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
	 * The display names are tied to the preset arrays by position. Reordering or renaming an entry
	 * without moving its array would pair a label with the wrong tuning.
	 */
	public static final AttrKey[] accordionTunings =
	{
		new AttrKey(1,"Accordion E Pancham", shrutiPresetOne),
		new AttrKey(1,"Accordion E Madhyam", shrutiPresetTwo),
		new AttrKey(1,"Accordion D Pancham", shrutiPresetThree),
		new AttrKey(1,"Accordion D Madhyam",shrutiPresetFour)
		
	};
}
