package com.weldalia.tampura.config;

import errors.ErrorHandler;

/** Loads the tampura preferences, once: the init class named in MaxObjectInit.properties. */
public class TampuraPreferencesFull extends TampuraPreferences {
	private static boolean loaded = false;

	private TampuraPreferencesFull() throws Exception {
		super(new String[0]);
	}

	public static synchronized void init() {
		if (loaded)
			return;
		// This is set before loading, so a failed load is reported once and never retried.
		loaded = true;
		try {
			// Only the construction matters here. The instance itself is dropped.
			new TampuraPreferencesFull();
		} catch (Exception e) {
			ErrorHandler.show(e);
		}
	}
}
