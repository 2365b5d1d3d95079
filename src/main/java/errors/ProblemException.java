/*
 * Input-problem exception without an error code, whose message is two lines of text, optionally
 * preceded by the bad-input header line.
 */
package errors;

import galronor.translation.FrenchStrings;

 public class ProblemException extends AppException {
 	
	public ProblemException (String str1, String str2) {
 		super (null, FrenchStrings.BAD_INPUT + '\n' + str1 + '\n' + str2);
	}

	public ProblemException (String str1, String str2, boolean header) {
 		super (null, (header ? FrenchStrings.BAD_INPUT + '\n' : "") + str1 + '\n' + str2);
	}

 }
