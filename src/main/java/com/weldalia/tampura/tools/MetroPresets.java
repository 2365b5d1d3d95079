/*
 * Five fixed metronome setups as Attribute arrays that pair Metro keys with ints: a beat count,
 * beat1 to beat4, and mute set to 1.
 */
package com.weldalia.tampura.tools;

import jka.mem.Attribute;

public class MetroPresets
{

	/**
	 * Beat count 16, with beat1 to beat4 at 1, 5, 9 and 13, each four apart.
	 */
	public static final Attribute[] metroPresetOne =
	{
		new Attribute("Metro:beat", 16),
		new Attribute("Metro:beat1", 1),
		new Attribute("Metro:beat2", 5),
		new Attribute("Metro:beat3", 9),
		new Attribute("Metro:beat4", 13),
		new Attribute("Metro:mute", 1),
		
	};
	
	/**
	 * Beat count 12, and only beat1 is nonzero.
	 */
	public static final Attribute[] metroPresetTwo =
	{
		new Attribute("Metro:beat", 12),
		new Attribute("Metro:beat1", 1),
		new Attribute("Metro:beat2", 0),
		new Attribute("Metro:beat3", 0),
		new Attribute("Metro:beat4", 0),
		new Attribute("Metro:mute", 1),
		
	};
	
	/**
	 * Beat count 7, with beat1 to beat3 at 1, 4 and 6, and beat4 at 0.
	 */
	public static final Attribute[] metroPresetThree =
	{
		new Attribute("Metro:beat", 7),
		new Attribute("Metro:beat1", 1),
		new Attribute("Metro:beat2", 4),
		new Attribute("Metro:beat3", 6),
		new Attribute("Metro:beat4", 0),
		new Attribute("Metro:mute", 1),
		
	};
	
	/**
	 * Beat count 6, with beat1 and beat2 at 1 and 4.
	 */
	public static final Attribute[] metroPresetFour =
	{
		new Attribute("Metro:beat", 6),
		new Attribute("Metro:beat1", 1),
		new Attribute("Metro:beat2", 4),
		new Attribute("Metro:beat3", 0),
		new Attribute("Metro:beat4", 0),
		new Attribute("Metro:mute", 1),
		
	};
	
	/**
	 * Beat count 9, with beats two apart at 1, 3, 5 and 7.
	 */
	public static final Attribute[] metroPresetFive =
	{
		new Attribute("Metro:beat", 9),
		new Attribute("Metro:beat1", 1),
		new Attribute("Metro:beat2", 3),
		new Attribute("Metro:beat3", 5),
		new Attribute("Metro:beat4", 7),
		new Attribute("Metro:mute", 1),
		
	};
}
