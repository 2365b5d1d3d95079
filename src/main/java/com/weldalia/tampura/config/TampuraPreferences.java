package com.weldalia.tampura.config;

import galronor.config.NamedConfig;

import java.io.File;

import errors.ErrorHandler;

/**
 * The application's configuration: its folders, its log and the folders it remembers. It is set up
 * on first use.
 */
public class TampuraPreferences extends NamedConfig {
	private static final String APPLICATION_NAME = "iTabla";

	protected TampuraPreferences(String[] args) throws Exception {
		// The config file is named after the application, for example "iTabla.config".
		super(args, APPLICATION_NAME + ".config", APPLICATION_NAME);
	}

	public static File getConfigFolder() {
		// Each accessor loads the preferences first, so it works even before ProductSetup.init has
		// run.
		TampuraPreferencesFull.init();
		return getAppConfigDirectory();
	}

	/** The samples folder of the installation, where the demo settings ship. */
	public static File getDefaultSamplesFolder() {
		TampuraPreferencesFull.init();
		return new File(getBaseDirectory(), "samples");
	}

	/** The folder remembered under key, or null. */
	public static File getFilePath(String key) {
		TampuraPreferencesFull.init();
		String path = getProperty(key);
		return path == null ? null : new File(path);
	}

	public static void setFilePath(String key, File folder) {
		TampuraPreferencesFull.init();
		// The value is saved at once. A failed save is shown to the user, not thrown.
		setProperty(key, folder.getAbsolutePath());
		try {
			saveConfiguration();
		} catch (Exception e) {
			ErrorHandler.show(e);
		}
	}

	public static void log(String msg) {
		logMessage(msg);
	}

	public static void logError(String msg) {
		logToStderr(msg);
	}
}
