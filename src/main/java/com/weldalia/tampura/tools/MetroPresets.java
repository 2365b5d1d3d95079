package com.weldalia.tampura.tools;

import jka.mem.Attr;

public class MetroPresets
{

	/**
	 * beat gives the cycle length. beat1 to beat4 give positions within it, with 0 leaving a slot
	 * unused. Here 16 is split at 1, 5, 9 and 13, so each mark is 4 apart.
	 */
	public static final Attr[] metroPresetOne =
	{
		new Attr("Metro:beat", 16),
		new Attr("Metro:beat1", 1),
		new Attr("Metro:beat2", 5),
		new Attr("Metro:beat3", 9),
		new Attr("Metro:beat4", 13),
		new Attr("Metro:mute", 1),
		
	};
	
	/**
	 * A cycle of 12 with only position 1 marked; the other three slots are 0.
	 */
	public static final Attr[] metroPresetTwo =
	{
		new Attr("Metro:beat", 12),
		new Attr("Metro:beat1", 1),
		new Attr("Metro:beat2", 0),
		new Attr("Metro:beat3", 0),
		new Attr("Metro:beat4", 0),
		new Attr("Metro:mute", 1),
		
	};
	
	/**
	 * A cycle of 7 marked at 1, 4 and 6, giving groups of 3, 2 and 2.
	 */
	public static final Attr[] metroPresetThree =
	{
		new Attr("Metro:beat", 7),
		new Attr("Metro:beat1", 1),
		new Attr("Metro:beat2", 4),
		new Attr("Metro:beat3", 6),
		new Attr("Metro:beat4", 0),
		new Attr("Metro:mute", 1),
		
	};
	
	/**
	 * A cycle of 6 marked at 1 and 4, giving two groups of 3.
	 */
	public static final Attr[] metroPresetFour =
	{
		new Attr("Metro:beat", 6),
		new Attr("Metro:beat1", 1),
		new Attr("Metro:beat2", 4),
		new Attr("Metro:beat3", 0),
		new Attr("Metro:beat4", 0),
		new Attr("Metro:mute", 1),
		
	};
	
	/**
	 * A cycle of 9 marked at 1, 3, 5 and 7, giving groups of 2, 2, 2 and 3.
	 */
	public static final Attr[] metroPresetFive =
	{
		new Attr("Metro:beat", 9),
		new Attr("Metro:beat1", 1),
		new Attr("Metro:beat2", 3),
		new Attr("Metro:beat3", 5),
		new Attr("Metro:beat4", 7),
		new Attr("Metro:mute", 1),
		
	};
}
