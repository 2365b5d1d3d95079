package com.weldalia.tampura.tools;

import jka.mem.Attribute;

/**
 * 
 * A set of presets for playing with the different tunings of one of the shruti on Tampura
 *
 */
public class ShrutiPresets3 implements PitchShiftConstants
{
	/**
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
		new Attribute("Shruti:ShrutiTuning:1:semiPMN", -5),
		new Attribute("Shruti:ShrutiTuning:1:centP", 2),
		new Attribute("Shruti:ShrutiTuning:1:tenthP", -1),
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
	 * Same layout as shrutiSettingsA, but note 1 is tuned -7 semitones, -2 cents, +1 tenth instead
	 * of -5, +2, -1; notes 2 and 3 stay at unison and -12 semitones.
	 */
	final public static Attribute [] shrutiSettingsB={
		new Attribute("Shruti:mute", 1),

		new Attribute("Shruti:ShrutiNote:4:onoff", 0),
		new Attribute("Shruti:ShrutiNote:5:onoff",0),
		new Attribute("Shruti:ShrutiTuning:6:semiPMN", 0),
		new Attribute("Shruti:ShrutiTuning:6:centP", 0),
		new Attribute("Shruti:ShrutiTuning:6:tenthP", 0),


		new Attribute("Shruti:ShrutiNote:1:fader1",110), 
		new Attribute("Shruti:ShrutiTuning:1:semiPMN", -7),
		new Attribute("Shruti:ShrutiTuning:1:centP", -2),
		new Attribute("Shruti:ShrutiTuning:1:tenthP", 1),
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
