/*
 * Four fixed tampura setups, each an Attribute array that pairs a firstTampura key with an int.
 * Every array sets semiPMN, centP and tenthP for TampuraTuning slots 1 to 5, a fade1 level and an
 * onoff flag for TampuraString 1 to 5, and d values under TampuraTuning 7, and ends with
 * firstTampura:onoff at 1. Many tuning values come from PitchShiftConstants names instead of
 * literals, so changing a constant there changes every preset that names it. Presets one and three
 * share their slot-1 values through the same three constants.
 */
package com.weldalia.tampura.tools;

import jka.mem.Attribute;

/**
 * Implementing PitchShiftConstants brings its int fields into scope, so the arrays below can use
 * them without qualification. The class has no methods and only exposes the four static arrays,
 * which are built once when the class initializes.
 */
public class TampuraPresets implements PitchShiftConstants
{
	// *** Note Shift Values (Tuning for First Tampura) *** //

	public static final Attribute[] tampuraPresetOne =
	{
		new Attribute("firstTampura:TampuraTuning:1:semiPMN", semiShiftNeg5),
		new Attribute("firstTampura:TampuraTuning:1:centP", centShift2),
		new Attribute("firstTampura:TampuraTuning:1:tenthP", tenthShiftNeg1),
		new Attribute("firstTampura:TampuraTuning:2:semiPMN", 0),
		new Attribute("firstTampura:TampuraTuning:2:centP", 0),
		new Attribute("firstTampura:TampuraTuning:2:tenthP", 0),
		new Attribute("firstTampura:TampuraTuning:3:semiPMN", 0),
		new Attribute("firstTampura:TampuraTuning:3:centP", 0),
		new Attribute("firstTampura:TampuraTuning:3:tenthP", 0),
		new Attribute("firstTampura:TampuraTuning:4:semiPMN", 0),
		new Attribute("firstTampura:TampuraTuning:4:centP", 0),
		new Attribute("firstTampura:TampuraTuning:4:tenthP", 0),
		new Attribute("firstTampura:TampuraTuning:5:semiPMN", -12),
		new Attribute("firstTampura:TampuraTuning:5:centP", 0),
		new Attribute("firstTampura:TampuraTuning:5:tenthP", 0),
		new Attribute("firstTampura:TampuraString:1:fade1", 94),
		new Attribute("firstTampura:TampuraString:2:fade1", 94),
		new Attribute("firstTampura:TampuraString:3:fade1", 94),
		new Attribute("firstTampura:TampuraString:4:fade1", 94),
		new Attribute("firstTampura:TampuraString:5:fade1", 94),
		new Attribute("firstTampura:TampuraString:1:onoff", 1),
		new Attribute("firstTampura:TampuraString:2:onoff", 1),
		new Attribute("firstTampura:TampuraString:3:onoff", 1),
		new Attribute("firstTampura:TampuraString:4:onoff", 0),
		new Attribute("firstTampura:TampuraString:5:onoff", 1),
		new Attribute("firstTampura:TampuraTuning:7:d1",12),
		new Attribute("firstTampura:TampuraTuning:7:d2",10),
		new Attribute("firstTampura:TampuraTuning:7:d3",10),
		new Attribute("firstTampura:TampuraTuning:7:d5",15),
		new Attribute("firstTampura:onoff", 1)
	};


	/**
	 * Identical to preset one except for slot 1 tuning. Here semiShiftNeg7, centShiftNeg2 and
	 * tenthShift1 give -7, -2 and 1, where preset one has -5, 2 and -1. Both presets keep string 4
	 * off with onoff 0, while strings 1, 2, 3 and 5 stay on at fade1 94, and both leave out d4.
	 * Slot 5 semiPMN is -12 in both, against 0 for slots 2 to 4.
	 */
	public static final Attribute[] tampuraPresetTwo =
	{
		new Attribute("firstTampura:TampuraTuning:1:semiPMN", semiShiftNeg7),
		new Attribute("firstTampura:TampuraTuning:1:centP", centShiftNeg2),
		new Attribute("firstTampura:TampuraTuning:1:tenthP", tenthShift1),
		new Attribute("firstTampura:TampuraTuning:2:semiPMN", 0),
		new Attribute("firstTampura:TampuraTuning:2:centP", 0),
		new Attribute("firstTampura:TampuraTuning:2:tenthP", 0),
		new Attribute("firstTampura:TampuraTuning:3:semiPMN", 0),
		new Attribute("firstTampura:TampuraTuning:3:centP", 0),
		new Attribute("firstTampura:TampuraTuning:3:tenthP", 0),
		new Attribute("firstTampura:TampuraTuning:4:semiPMN", 0),
		new Attribute("firstTampura:TampuraTuning:4:centP", 0),
		new Attribute("firstTampura:TampuraTuning:4:tenthP", 0),
		new Attribute("firstTampura:TampuraTuning:5:semiPMN", -12),
		new Attribute("firstTampura:TampuraTuning:5:centP", 0),
		new Attribute("firstTampura:TampuraTuning:5:tenthP", 0),
		new Attribute("firstTampura:TampuraString:1:fade1", 94),
		new Attribute("firstTampura:TampuraString:2:fade1", 94),
		new Attribute("firstTampura:TampuraString:3:fade1", 94),
		new Attribute("firstTampura:TampuraString:4:fade1", 94),
		new Attribute("firstTampura:TampuraString:5:fade1", 94),
		new Attribute("firstTampura:TampuraString:1:onoff", 1),
		new Attribute("firstTampura:TampuraString:2:onoff", 1),
		new Attribute("firstTampura:TampuraString:3:onoff", 1),
		new Attribute("firstTampura:TampuraString:4:onoff", 0),
		new Attribute("firstTampura:TampuraString:5:onoff", 1),
		new Attribute("firstTampura:TampuraTuning:7:d1",12),
		new Attribute("firstTampura:TampuraTuning:7:d2",10),
		new Attribute("firstTampura:TampuraTuning:7:d3",10),
		new Attribute("firstTampura:TampuraTuning:7:d5",15),
		new Attribute("firstTampura:onoff", 1)
	};


	/**
	 * Unlike presets one and two, this one turns all five strings on and gives each its own fade1
	 * level. It also sets a d4 value, which presets one and two leave out.
	 */
	public static final Attribute[] tampuraPresetThree =
	{
		new Attribute("firstTampura:TampuraTuning:1:semiPMN", semiShiftNeg5),
		new Attribute("firstTampura:TampuraTuning:1:centP", centShift2),
		new Attribute("firstTampura:TampuraTuning:1:tenthP", tenthShiftNeg1),
		new Attribute("firstTampura:TampuraTuning:2:semiPMN", semiShiftNeg1),
		new Attribute("firstTampura:TampuraTuning:2:centP", centShiftNeg4),
		new Attribute("firstTampura:TampuraTuning:2:tenthP", tenthShiftNeg1),
		new Attribute("firstTampura:TampuraTuning:3:semiPMN", 0),
		new Attribute("firstTampura:TampuraTuning:3:centP", 0),
		new Attribute("firstTampura:TampuraTuning:3:tenthP", 0),
		new Attribute("firstTampura:TampuraTuning:4:semiPMN", 0),
		new Attribute("firstTampura:TampuraTuning:4:centP", 0),
		new Attribute("firstTampura:TampuraTuning:4:tenthP", 0),
		new Attribute("firstTampura:TampuraTuning:5:semiPMN", -12),
		new Attribute("firstTampura:TampuraTuning:5:centP", 0),
		new Attribute("firstTampura:TampuraTuning:5:tenthP", 0),
		new Attribute("firstTampura:TampuraString:1:fade1", 80),
		new Attribute("firstTampura:TampuraString:2:fade1", 68),
		new Attribute("firstTampura:TampuraString:3:fade1", 72),
		new Attribute("firstTampura:TampuraString:4:fade1", 80),
		new Attribute("firstTampura:TampuraString:5:fade1", 90),
		new Attribute("firstTampura:TampuraString:1:onoff", 1),
		new Attribute("firstTampura:TampuraString:2:onoff", 1),
		new Attribute("firstTampura:TampuraString:3:onoff", 1),
		new Attribute("firstTampura:TampuraString:4:onoff", 1),
		new Attribute("firstTampura:TampuraString:5:onoff", 1),
		new Attribute("firstTampura:TampuraTuning:7:d1",12),
		new Attribute("firstTampura:TampuraTuning:7:d2",10),
		new Attribute("firstTampura:TampuraTuning:7:d3",10),
		new Attribute("firstTampura:TampuraTuning:7:d4",10),
		new Attribute("firstTampura:TampuraTuning:7:d5",15),
		new Attribute("firstTampura:onoff", 1)
	};


	/**
	 * Differs most from the others. It sets tuning on slots 1 to 4, with semiPMN 5, 8, 10 and 12
	 * (from semiShift5, semiShift8, semiShift10 and a literal), while slot 5 is 0 instead of -12.
	 * Its centP values come from centShiftNeg2Alt, centShiftNeg16 and centShiftNeg4, giving -2,
	 * -16 and -4. centShiftNeg2Alt holds the same -2 as centShiftNeg2 but is a separate constant,
	 * so editing one leaves the other preset alone. All five strings are on at fade1 94, the d
	 * values drop to 10, 8, 8, 8 and 12, and only this preset adds firstTampura:fade5 at 52.
	 */
	public static final Attribute[] tampuraPresetFour =
	{
		new Attribute("firstTampura:TampuraTuning:1:semiPMN", semiShift5),
		new Attribute("firstTampura:TampuraTuning:1:centP", centShiftNeg2Alt),
		new Attribute("firstTampura:TampuraTuning:1:tenthP", tenthShift1),
		new Attribute("firstTampura:TampuraTuning:2:semiPMN", semiShift8),
		new Attribute("firstTampura:TampuraTuning:2:centP", centShiftNeg16),
		new Attribute("firstTampura:TampuraTuning:2:tenthP", tenthShift1),
		new Attribute("firstTampura:TampuraTuning:3:semiPMN", semiShift10),
		new Attribute("firstTampura:TampuraTuning:3:centP", centShiftNeg4),
		new Attribute("firstTampura:TampuraTuning:3:tenthP", tenthShift2),
		new Attribute("firstTampura:TampuraTuning:4:semiPMN", 12),
		new Attribute("firstTampura:TampuraTuning:4:centP", 0),
		new Attribute("firstTampura:TampuraTuning:4:tenthP", 0),
		new Attribute("firstTampura:TampuraTuning:5:semiPMN", 0),
		new Attribute("firstTampura:TampuraTuning:5:centP", 0),
		new Attribute("firstTampura:TampuraTuning:5:tenthP", 0),
		new Attribute("firstTampura:TampuraString:1:fade1", 94),
		new Attribute("firstTampura:TampuraString:2:fade1", 94),
		new Attribute("firstTampura:TampuraString:3:fade1", 94),
		new Attribute("firstTampura:TampuraString:4:fade1", 94),
		new Attribute("firstTampura:TampuraString:5:fade1", 94),
		new Attribute("firstTampura:TampuraString:1:onoff", 1),
		new Attribute("firstTampura:TampuraString:2:onoff", 1),
		new Attribute("firstTampura:TampuraString:3:onoff", 1),
		new Attribute("firstTampura:TampuraString:4:onoff", 1),
		new Attribute("firstTampura:TampuraString:5:onoff", 1),
		new Attribute("firstTampura:TampuraTuning:7:d1",10),
		new Attribute("firstTampura:TampuraTuning:7:d2",8),
		new Attribute("firstTampura:TampuraTuning:7:d3",8),
		new Attribute("firstTampura:TampuraTuning:7:d4",8),
		new Attribute("firstTampura:TampuraTuning:7:d5",12),
		new Attribute("firstTampura:fade5", 52),
		new Attribute("firstTampura:onoff", 1)
	};
}
