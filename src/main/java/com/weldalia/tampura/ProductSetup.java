package com.weldalia.tampura;

import com.weldalia.tampura.config.TampuraPreferencesFull;
import com.weldalia.tampura.lic.LicenseStrings;

import jka.JKaJNILoader;
import resources.ResourceStrings;

/** The product's one-time setup: its strings, its preferences and its native library. */
public class ProductSetup {
	private static boolean done = false;

	public static synchronized void init() {
		if (done)
			return;
		// This is set before the steps run, so a step that throws is not retried by a later call.
		done = true;
		LicenseStrings.registerStrings();
		ResourceStrings.init();
		TampuraPreferencesFull.init();
		JKaJNILoader.initialize();
	}
}
