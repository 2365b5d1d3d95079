package jka;

import com.cycling74.max.MaxObject;

import galronor.tools.PlatformSpecific;

import sun.net.www.ParseUtil;

public class Mailer extends MaxObject {

	/**
	 * <BR> becomes a newline and + a space before encoding; the recipient is used exactly as
	 * given.
	 */
	public void sendMail(String to, String sub, String body) {
		// encodePath leaves '&' as it is, which would end the field early in the mailto query.
		String encodedBody = ParseUtil.encodePath(body.replaceAll("<BR>", "\n").replaceAll("\\+", " ")).replace("&", "%26");
		String encodedSubject = ParseUtil.encodePath(sub.replaceAll("\\+", " ")).replace("&", "%26");
		showURL("mailto:" + to + "?subject=" + encodedSubject + "&body=" + encodedBody);
	}

	public void showURL(String url) {
		PlatformSpecific.ShowHtmlURL(url);
	}
}
