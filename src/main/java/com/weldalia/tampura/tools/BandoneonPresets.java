/*
 * Defines four fixed attribute lists for bandoneon drones and a table that gives each list a
 * display name. Each list sets "Shruti:mute" to 1 and switches off three note slots. It zeroes the
 * pitch settings of slot 0 and loads "Bandoneon-F#-low.aif" at vol 110 into slot 1. It loads
 * "Bandoneon-B-1-2.aif" at vol 120 into slot 2 or 3, turns those two slots on, and ends with
 * "Shrutis:volmain" at 100.
 */
package com.weldalia.tampura.tools;

import jka.mem.AttrKey;
import jka.mem.Attribute;

/**
 * The E and D variants differ only in pitch values: slot 1 gets semiPMN -2 in the E presets and -4
 * in the D presets, with centP -7 in all four. The lists using slot 3 (E Madhyam, D Pancham Alt)
 * give it the same pitch values as slot 1. Those using slot 2 set semiPMN 0, centP -4 for E
 * Pancham and semiPMN -2, centP -4 for D Pancham. Whichever of slots 2 and 3 a list does not use
 * is the one it switches off. Every AttrKey in bandoneonPresets passes 1 as its first argument.
 */
public class BandoneonPresets
{

	/**
	 * one of the bandoneon presets
	 */
	final public static Attribute [] bandoneonEPanchamSettings={
		new Attribute("Shruti:mute", 1),

		new Attribute("Shrutis:ShrutiRealNote:3:onoff", 0),
		new Attribute("Shrutis:ShrutiRealNote:4:onoff", 0),
		new Attribute("Shrutis:ShrutiRealNote:5:onoff", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:semiPMN", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:centP", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:tenthP", 0),


		new Attribute("Shrutis:ShrutiRealNote:1:stringFile", "Bandoneon-F#-low.aif"),
		new Attribute("Shrutis:ShrutiRealNote:1:vol", 110), 

		new Attribute("Shrutis:PitchChanger_Full:1:semiPMN", -2),
		new Attribute("Shrutis:PitchChanger_Full:1:centP", -7),
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP", 0),
		new Attribute("Shrutis:ShrutiRealNote:1:onoff", 1),

		new Attribute("Shrutis:ShrutiRealNote:2:stringFile","Bandoneon-B-1-2.aif"),
		new Attribute("Shrutis:ShrutiRealNote:2:vol", 120), 

		new Attribute("Shrutis:PitchChanger_Full:2:semiPMN", 0),
		new Attribute("Shrutis:PitchChanger_Full:2:centP", -4),
		new Attribute("Shrutis:PitchChanger_Full:2:tenthP" , 0),
		new Attribute("Shrutis:ShrutiRealNote:2:onoff", 1),

		new Attribute("Shrutis:volmain" ,100)
	};
	
	
	/**
	 * one of the bandoneon presets
	 */
	final public static Attribute [] bandoneonEMadhyamSettings={
		new Attribute("Shruti:mute", 1),

		new Attribute("Shrutis:ShrutiRealNote:2:onoff", 0),
		new Attribute("Shrutis:ShrutiRealNote:4:onoff", 0),
		new Attribute("Shrutis:ShrutiRealNote:5:onoff", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:semiPMN", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:centP", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:tenthP", 0),


		new Attribute("Shrutis:ShrutiRealNote:1:stringFile", "Bandoneon-F#-low.aif"),
		new Attribute("Shrutis:ShrutiRealNote:1:vol", 110), 

		new Attribute("Shrutis:PitchChanger_Full:1:semiPMN", -2),
		new Attribute("Shrutis:PitchChanger_Full:1:centP", -7),
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP", 0),
		new Attribute("Shrutis:ShrutiRealNote:1:onoff", 1),

		new Attribute("Shrutis:ShrutiRealNote:3:stringFile","Bandoneon-B-1-2.aif"),
		new Attribute("Shrutis:ShrutiRealNote:3:vol", 120), 

		new Attribute("Shrutis:PitchChanger_Full:3:semiPMN", -2),
		new Attribute("Shrutis:PitchChanger_Full:3:centP", -7),
		new Attribute("Shrutis:PitchChanger_Full:3:tenthP" , 0),
		new Attribute("Shrutis:ShrutiRealNote:3:onoff", 1),

		new Attribute("Shrutis:volmain" ,100)
	};
	
	/**
	 * one of the bandoneon presets
	 */
	final public static Attribute [] bandoneonDPanchamSettings={
		new Attribute("Shruti:mute", 1),

		new Attribute("Shrutis:ShrutiRealNote:3:onoff", 0),
		new Attribute("Shrutis:ShrutiRealNote:4:onoff", 0),
		new Attribute("Shrutis:ShrutiRealNote:5:onoff", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:semiPMN", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:centP", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:tenthP", 0),


		new Attribute("Shrutis:ShrutiRealNote:1:stringFile", "Bandoneon-F#-low.aif"),
		new Attribute("Shrutis:ShrutiRealNote:1:vol", 110), 

		new Attribute("Shrutis:PitchChanger_Full:1:semiPMN", -4),
		new Attribute("Shrutis:PitchChanger_Full:1:centP", -7),
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP", 0),
		new Attribute("Shrutis:ShrutiRealNote:1:onoff", 1),

		new Attribute("Shrutis:ShrutiRealNote:2:stringFile","Bandoneon-B-1-2.aif"),
		new Attribute("Shrutis:ShrutiRealNote:2:vol", 120), 

		new Attribute("Shrutis:PitchChanger_Full:2:semiPMN", -2),
		new Attribute("Shrutis:PitchChanger_Full:2:centP", -4),
		new Attribute("Shrutis:PitchChanger_Full:2:tenthP" , 0),
		new Attribute("Shrutis:ShrutiRealNote:2:onoff", 1),

		new Attribute("Shrutis:volmain" ,100)
	};
	
	
	/**
	 * one of the bandoneon presets
	 */
	final public static Attribute [] bandoneonDPanchamAltSettings={
		new Attribute("Shruti:mute", 1),

		new Attribute("Shrutis:ShrutiRealNote:2:onoff", 0),
		new Attribute("Shrutis:ShrutiRealNote:4:onoff", 0),
		new Attribute("Shrutis:ShrutiRealNote:5:onoff", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:semiPMN", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:centP", 0),
		new Attribute("Shrutis:PitchChanger_Full:0:tenthP", 0),


		new Attribute("Shrutis:ShrutiRealNote:1:stringFile", "Bandoneon-F#-low.aif"),
		new Attribute("Shrutis:ShrutiRealNote:1:vol", 110), 

		new Attribute("Shrutis:PitchChanger_Full:1:semiPMN", -4),
		new Attribute("Shrutis:PitchChanger_Full:1:centP", -7),
		new Attribute("Shrutis:PitchChanger_Full:1:tenthP", 0),
		new Attribute("Shrutis:ShrutiRealNote:1:onoff", 1),

		new Attribute("Shrutis:ShrutiRealNote:3:stringFile","Bandoneon-B-1-2.aif"),
		new Attribute("Shrutis:ShrutiRealNote:3:vol", 120), 

		new Attribute("Shrutis:PitchChanger_Full:3:semiPMN", -4),
		new Attribute("Shrutis:PitchChanger_Full:3:centP", -7),
		new Attribute("Shrutis:PitchChanger_Full:3:tenthP" , 0),
		new Attribute("Shrutis:ShrutiRealNote:3:onoff", 1),

		new Attribute("Shrutis:volmain" ,100)
	};
	

	/**
	 * the bandoneon presets
	 */
	final public static AttrKey [] bandoneonPresets={
		new AttrKey(1, "Bandoneon E Pancham", bandoneonEPanchamSettings),
		new AttrKey(1, "Bandoneon E Madhyam", bandoneonEMadhyamSettings),
		new AttrKey(1, "Bandoneon D Pancham", bandoneonDPanchamSettings),
		new AttrKey(1, "Bandoneon D Pancham Alt", bandoneonDPanchamAltSettings),
		
		
	};
}
