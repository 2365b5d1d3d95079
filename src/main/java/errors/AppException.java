/*
 * Exception carrying an optional error code and a detail text, which getMessage combines into the
 * text that ErrorHandler displays.
 */
package errors;

public class AppException extends Exception {
	private String code;
	private String detail;

	protected AppException () {
	}

	public AppException (String errCode, String detail) {
		code = errCode;
		this.detail = detail;
	}

	public String toString () {
		return "Exception " + getMessage ();
	}

	public String getMessage () {
		// With code "X" and detail "y" the message is "[X] : y"; with no code only the detail is
		// returned.
		if (code == null) {
			return detail;
		}
		return '[' + code + "] : " + detail;
	}

	public void append (String extra) {
		detail += extra;
	}
}
