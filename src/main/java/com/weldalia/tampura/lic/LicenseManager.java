/*
 * Keeps the challenge code and license text in a registry and in per-platform stores, and turns a
 * challenge into a prefilled mail request. Reads try the registry first. They fall back to a
 * properties file in the config folder on Mac and to the native store through LicRW on Windows,
 * and on other platforms the registry value is returned as it is. Applying a license records it in
 * the registry with a "text " prefix, then saveLicenseFile reads both values back and writes them
 * to the file and the native store. reset clears the registry keys and deletes the file.
 */
package com.weldalia.tampura.lic;

import com.weldalia.tampura.config.TampuraPreferences;

import galronor.config.BaseConfig;
import galronor.tools.PlatformSpecific;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JDialog;

import jka.mem.ClassRegistry;

import sun.net.www.ParseUtil;

public class LicenseManager {

	private final String challengeKey = "Challenge";
	private final String licenseKey = "License";

	public String getChallenge() throws FileNotFoundException, IOException {
		// A registry value under 10 characters counts as missing. For example, a 6-character value
		// falls through to the platform store.
		String challenge = (String) ClassRegistry.getValue("chareq");
		if (challenge == null || challenge.length() < 10) { // missing or too
															// short, read it
															// from the platform store
			if (PlatformSpecific.IsMac(false)) {
				Properties p = new Properties();
				FileInputStream fin = new FileInputStream(getConfigFile());
				p.load(fin);
				fin.close();
				// A missing file throws FileNotFoundException to the caller, while a missing key
				// gives an empty string.
				return p.getProperty(challengeKey, "");
			} else if (PlatformSpecific.IsWin(false)){
				challenge=LicRW.readChallenge();
				// Native results under 10 characters are blanked, the same threshold as the
				// registry check.
				if (challenge.length()<10) challenge="";
				return challenge;
			}
		}
		return challenge;
	}

	public String getLicense() throws FileNotFoundException, IOException {
		String license = (String) ClassRegistry.getValue("charesp");
		// Only registry values starting with "text " are used directly, and the prefix is stripped
		// below. Anything else, including null, defers to the platform store.
		if (license == null || (!license.startsWith("text "))) {
			// If the license does not come from the license dialog, read it
			// from the platform store
			if (PlatformSpecific.IsMac(false)) {
				Properties p = new Properties();
				FileInputStream fin = new FileInputStream(getConfigFile());
				p.load(fin);
				fin.close();

				return p.getProperty(licenseKey, "");
			} else if (PlatformSpecific.IsWin(false)){
				license=LicRW.readLicense();
				// A native license under 20 characters is treated as absent.
				if (license.length()<20)
					license="";
				return license;
				
			}
		} else
			license = license.substring("text ".length());
		return license;
	}

	public void runDialog() throws Exception {
		JDialog ld = new LicenseDialog(null, LicenseStrings.get("GENLIC"), this);
		// The dialog is modal, so this blocks until it is hidden, and the process then exits
		// whichever button ended it.
		ld.setVisible(true);
		System.exit(0);
	}


	public void requestLicenseByMail () throws FileNotFoundException, IOException {
		String challenge = getChallenge();
		requestLicense(challenge);
	}
	
	public static void requestLicense(String challenge) {
		challenge=challenge.replace(' ', '_');
		// Any user language containing "fr" selects French. For example "fr_CA" does and "en" does
		// not.
		if  (BaseConfig.getUserLanguage().toLowerCase().indexOf("fr")>=0)
			requestLicenseFrench(challenge);
		else requestLicenseEnglish(challenge);
	}

	public static void requestLicenseEnglish(String challenge)  {

		// The templates use "+" for spaces and <BR> for line breaks, which composeMail converts,
		// so a literal "+" inside the challenge also turns into a space.
		String subj_col = "[iTabla]Query+for+iTabla+Desktop+Edition+Software+authorization+key+"+challenge;
		String body_col = "Hello<BR><BR>"+
				"My+name+is:<BR>"+
			"I+would+like+to+register+iTabla+Desktop+Edition+Software+on+my+computer.<BR>"+
			"My+challenge+is:"+
			challenge+"<BR>"+
			"<BR>"+
			"I+will+pay+you+the+registration+fees+as+explained+at+http://www.vendor.example</A><BR>"+
			"<BR>"+
			"My+machine+is:<BR>"+
			(PlatformSpecific.PlateformName()+" "+System.getProperty("os.arch")+" "+System.getProperty("os.version")).replace(' ', '_')+"<BR><BR>"+
			"Best+regards"			
			;
	
		composeMail(subj_col,body_col);
	}

	public static void requestLicenseFrench(String challenge)  {

		String subj_col = "[iTabla]Requete+pour+obtenir+une+licence+du+logiciel+iTabla+Desktop+Edition+"+challenge;
		String body_col = "Bonjour<BR><BR>"+
				"Mon+nom+est:<BR>"+
			"Je+souhaite+autoriser+iTabla+Desktop+Edition+sur+mon+ordinateur.<BR>"+
			"Mon+code+challenge+est:"+
			challenge+"<BR>"+
			"<BR>"+
			"Je+vais+payer+la+license+comme+explique+sur+http://www.vendor.example<BR>"+
			"<BR>"+
			"Ma+machine+est+:<BR>"+
			(PlatformSpecific.PlateformName()+" "+System.getProperty("os.arch")+" "+System.getProperty("os.version")).replace(' ', '_')+"<BR><BR>"+
			"Cordialement"			
			;
	
		composeMail(subj_col,body_col);
	}
	
	
	private static void composeMail(String subj_col, String body_col) {
		// The conversion runs before encodePath so the newlines and spaces are encoded with the
		// rest for the mailto URL.
		String body = body_col.replaceAll("<BR>", "\n").replaceAll("\\+", " ");
		body = ParseUtil.encodePath(body);
		String subj = subj_col.replaceAll("\\+", " ");
		subj = ParseUtil.encodePath(subj);
		openMailUrl("mailto:licensing@vendor.example?subject=" + subj + "&body="+ body);
	}


	private static void openMailUrl(String mailUrl)  {
		PlatformSpecific.ShowHtmlURL((mailUrl));
	}

	public void reset() throws Exception {
		ClassRegistry.setValue("charesp", null);
		ClassRegistry.setValue("chareq", null);
		ClassRegistry.save();
		deleteConfigFile();
	}

	private File getConfigFile() {
		return new File(TampuraPreferences.getConfigFolder(),
				"iTabla.Plugin.Config.properties");
	}

	private void deleteConfigFile() {
		File f = getConfigFile();
		// The delete result is ignored, so a missing file is not reported.
		f.delete();
	}

	/**
	 * Both values come through the getters, so a license applied with the "text " prefix is
	 * written without it, and the same text goes to the native writer after the file is closed.
	 */
	protected void saveLicenseFile() throws FileNotFoundException, IOException {
		String challenge = getChallenge();
		String license = getLicense();
		FileOutputStream f = new FileOutputStream(getConfigFile());
		f.write((challengeKey + "=" + challenge + "\n").getBytes());
		f.write((licenseKey + "=" + license + "\n").getBytes());
		f.close();
		LicRW.w(getLicense());
	}

	public void applyLicense(String licenseCode)
			throws Exception, FileNotFoundException, IOException {
		// Line breaks are flattened to spaces so a multi-line paste is stored as one line in the
		// registry and the properties file.
		licenseCode = licenseCode.replace('\n', ' ');
		licenseCode = licenseCode.replace('\r', ' ');
		// The registry is saved only when the text differs from what getLicense already returns,
		// and saveLicenseFile runs either way.
		if (!licenseCode.equals(getLicense())) {
			ClassRegistry.setValue("charesp", "text " + licenseCode);
			ClassRegistry.save();
		}
		saveLicenseFile();
	}

}
