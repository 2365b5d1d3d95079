/*
 * Gives a host patch two messages. qr passes its argument as the challenge for a mail request, and
 * sp rewrites the stored license, printing any failure.
 */
package com.weldalia.tampura.lic;

import com.weldalia.tampura.ProductSetup;
import com.cycling74.max.MaxObject;

public class MaxQR extends MaxObject {
	static {
		ProductSetup.init();
	}

	public void qr(String mode) {
		LicenseManager.requestLicense(mode);
	}

	public void sp() {
		try {
			LicenseManager lic = new LicenseManager();
			lic.saveLicenseFile();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
