/*
 * Application exception whose code and detail are passed through unchanged.
 */
package errors;

 public class WarningException extends AppException {
 	
 	public WarningException (String str, String param) {
 		super (str, param);
	}
 }
