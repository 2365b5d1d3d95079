package com.weldalia.tampura.tools;

import jka.mem.Attribute;

/** Initialisation presets for the Shruti plug-in parameters.
 * Each preset is a list of parameter settings that are applied in order.
 */

public class ShrutiPresets
{
    /**
     * Strings 1 and 2 are active and strings 3 to 5 are silenced. Every preset follows the same
     * order: mute first, then switch off unused strings, then reset pitch changer 0, then
     * configure each active string, and set the main volume last. Each active string has its
     * onoff=1 after its file, volume and pitch, so it is enabled only once fully configured.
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
     * Strings 4 and 5 are active. String 5 gets its pitch before its file, unlike string 4. Only
     * onoff=1 has to stay last in each string's block.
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
     * This preset combines presetOne's strings 1 and 2 with presetTwo's strings 4 and 5, using
     * identical values. Only string 3 is switched off. Keep the shared values in step with those
     * presets when editing.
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
     * Strings 2 and 3 are active. String 2 uses the same settings as in presetOne. String 3 has
     * pitch -2, -1, 5, the only nonzero tenthP in these presets.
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
     * Strings 3 and 5 are active. Both reuse earlier sample files with different pitch: string 3
     * uses -2, -2, 0 against presetFour's -2, -1, 5, and string 5 uses 2, -2, 0 against
     * presetTwo's 2, -7, 0.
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

}
