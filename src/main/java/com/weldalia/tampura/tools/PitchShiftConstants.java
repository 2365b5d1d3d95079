package com.weldalia.tampura.tools;

/**
 * Shared named offsets for the preset tables. semi values count semitones, cent values count
 * cents, and tenth values fill the tenthP slot. Several names hold the same number; for example,
 * centShiftNeg2 and centShiftNeg2Alt are both -2.
 */
public interface PitchShiftConstants
{
	// *** Values for PitchShiftConstants *** //

	// Pitch Shift -5
	int semiShiftNeg5 = -5;
	int centShift2 = 2;
	int tenthShiftNeg1 = -1;


	// Pitch Shift -7
	int semiShiftNeg7 = -7;
	int centShiftNeg2 = -2;
	int tenthShift1 = 1;

	// Pitch Shift -1
	int centShiftNeg1 = -1;

	// Pitch Shift -4
	int centShiftNeg4 = -4;

	// Pitch Shift -1
	int semiShiftNeg1 = -1;

	// Pitch Shift 5
	int semiShift5 = 5;

	// Pitch Shift -2
	int centShiftNeg2Alt = -2;

	// Pitch Shift 1
	int semiShift1 = 1;

	// Pitch Shift 8
	int semiShift8 = 8;

	// Pitch Shift -16
	int centShiftNeg16 = -16;

	// Pitch Shift 1
	int centShift1 = 1;

	// Pitch Shift 10
	int semiShift10 = 10;

	// Pitch Shift -4
	int semiShiftNeg4 = -4;

	// Pitch Shift 2
	int tenthShift2 = 2;
}
