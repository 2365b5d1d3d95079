/*
 * Starts the license dialog as a standalone program: product setup and full preferences are
 * initialized first, and any exception from setup or the dialog goes to ErrorHandler.
 */
package com.weldalia.tampura.lic;

import com.weldalia.tampura.ProductSetup;
import com.weldalia.tampura.config.TampuraPreferencesFull;

import errors.ErrorHandler;

public final class Activator {
	public static void main(String[] args) {
		try {
			ProductSetup.init();
			TampuraPreferencesFull.init();
			new LicenseManager().runDialog();
		} catch (Exception e) {
			ErrorHandler.show(e);
		}
	}
}
