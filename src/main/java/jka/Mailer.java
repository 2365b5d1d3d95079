package jka;

import com.cycling74.max.MaxObject;

import galronor.tools.PlatformSpecific;

import sun.net.www.ParseUtil;

public class Mailer extends MaxObject {

	public void sendMail(String to, String sub, String body) {
		String encodedBody = ParseUtil.encodePath(body.replaceAll("<BR>", "\n").replaceAll("\\+", " "));
		String encodedSubject = ParseUtil.encodePath(sub.replaceAll("\\+", " "));
		showURL("mailto:" + to + "?subject=" + encodedSubject + "&body=" + encodedBody);
	}

	public void showURL(String url) {
		PlatformSpecific.ShowHtmlURL(url);
	}
}
