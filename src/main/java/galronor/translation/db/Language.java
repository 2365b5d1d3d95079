/*
 * Describes one language of the translation tables: its code, display name, Base64 logo, locale
 * language, date pattern and text encoding. The no-argument constructor and the $-named accessors
 * let the fields be set one at a time, while the six-argument constructor sets them all at once.
 * getLocale, getFormatDate and logo build Java objects from the stored text anew on each call.
 */
package galronor.translation.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.ImageIcon;

import org.w3c.tools.codec.Base64Decoder;

import errors.ErrorHandler;

public class Language {
	
	private String name = new String ();
	private String encoding = new String ();
	/**
	 * Only code has a non-empty default; name and encoding start as empty strings.
	 */
	private String code = "FR";
	private String logo = "";
	private String localeLang = "";
	private String formatPattern = "";

	
	public void set$Nom$ (String name) {
		this.name = name;
	}
	
	public String get$Nom$ () {
		return this.name;
	}
	
	public void set$Encodage$ (String encoding) {
		this.encoding = encoding;
	}
	
	public String get$Encodage$ () {
		return this.encoding;
	}
	
	public void set$Code$ (String code) {
		this.code = code;
	}
	
	public String get$Code$ () {
		return this.code;
	}

	public void set$Logo$ (String logo) {
		this.logo = logo;
	}

	public String get$Logo$ () {
		return this.logo;
	}

	public void set$LocaleLang$ (String locale) {
		this.localeLang = locale;
	}

	public String get$LocaleLang$ () {
		return this.localeLang;
	}

	public void set$FormatDate$ (String format) {
		this.formatPattern = format;
	}

	public String get$FormatDate$ () {
		return this.formatPattern;
	}


	public Language () {
	}
	
	public Language (String sCode, String sName, String sLogo, String sLocaleLang,
				     String sFormatPattern, String sEncoding) {
		this.code = sCode;
		this.name = sName;
		this.logo = sLogo;
		this.localeLang = sLocaleLang;
		this.formatPattern = sFormatPattern;
		this.encoding = sEncoding;
	}	
	
	public Locale getLocale () {
		// localeLang is used as a language only, with no country, so a value like "fr" yields a
		// locale with no country part.
		return new Locale (localeLang);
	}
	
	public SimpleDateFormat getFormatDate () {
		// A new formatter is built on every call, so callers never share one; an invalid pattern
		// makes the SimpleDateFormat constructor throw IllegalArgumentException.
		return new SimpleDateFormat (this.formatPattern, this.getLocale ());
	}
	
	public String encodage () {
		return this.encoding;
	}

	public ImageIcon logo () {
		// Decodes the stored Base64 text into bytes and builds an icon from them. Any failure is
		// reported through ErrorHandler and yields null, so callers must handle a null icon.
		try {
			// The logo is stored as Base64 text
			ByteArrayOutputStream out = new ByteArrayOutputStream ();
		    Base64Decoder decode = new Base64Decoder (
		                               new ByteArrayInputStream (logo.getBytes ()), out);
		    decode.process();
			return new ImageIcon (out.toByteArray ());
		} catch (Exception e) {
			ErrorHandler.show (null, e);
			return null;
		}
	}
	
	public String name () {
		return this.name;
	}
	
	public String code () {
		return this.code;
	}
	
	/**
	 * A Language shows as its name wherever it is converted to text.
	 */
	public String toString () {
		return this.name ();
	}
}
