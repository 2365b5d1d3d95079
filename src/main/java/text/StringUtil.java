package text;

import java.util.regex.Pattern;

public class StringUtil {
    /** The parts of s between the separators, empty parts included. */
    public static String[] split(String s, String separator) {
        // quote makes the separator literal and limit -1 keeps trailing empty parts: split("a,,",
        // ",") gives "a", "", "".
        return s.split(Pattern.quote(separator), -1);
    }
}
