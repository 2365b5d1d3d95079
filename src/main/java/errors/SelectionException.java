/*
 * Factory methods build selection-error exceptions that all carry the code SELECTION and a
 * FrenchStrings text, sometimes followed by a number or a value. The constructor is protected, so
 * instances come from these methods or from subclasses.
 */
package errors;

import galronor.translation.FrenchStrings;

public class SelectionException extends AppException {

	protected SelectionException (String msg) {
		super ("SELECTION", msg);
	}
	
	public static SelectionException noSelection () {
		return new SelectionException (FrenchStrings.NO_DATA_SELECTED);
	}
	
	public static SelectionException multipleSelection () {
		return new SelectionException (FrenchStrings.MULTIPLE_SELECTION_FORBIDDEN);
	}
	
	public static SelectionException indexOutOfRange (int rang) {
		// The rank is appended directly after the text with no separator, so rank 3 gives
		// MIN_SELECTION followed by "3".
		return new SelectionException (FrenchStrings.MIN_SELECTION + rang);
	}
	
	public static SelectionException countExceeded (int count) {
		return new SelectionException (FrenchStrings.MAX_SELECTION + count);
	}
	
	public static SelectionException allSelected () {
		return new SelectionException (FrenchStrings.ALL_SELECTION_FORBIDDEN);
	}
	
	public static SelectionException invalidValue (String value) {
		return new SelectionException (FrenchStrings.OBJECT_NOT_APPLICABLE + " : " + value);
	}
	
	public static SelectionException emptyList () {
		return new SelectionException (FrenchStrings.EMPTY_LIST_OPERATION);
	}
}
