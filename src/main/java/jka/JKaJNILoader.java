/*
 * Loads the platform's native library at most once. The initialized flag is set before the
 * attempt, so a failed load is logged but never retried.
 */
package jka;

import galronor.tools.Assert;
import galronor.tools.PlatformSpecific;

import jka.mxj.Initializer;

public class JKaJNILoader implements Initializer
	{
		private static String libraryName;

		private static boolean initialized = false;

		static
		{
			// loadLibrary adds the platform's own prefix and suffix to this name.
			if (PlatformSpecific.IsMac( false)) libraryName = "JKa";
			else libraryName = "libJKa";
		}

		public static synchronized void initialize( )
		{
			if ( !initialized ) {
				initialized = true;
				try {
					System.loadLibrary( libraryName);
				} catch ( UnsatisfiedLinkError e) {
					Assert.logError( "JKaJNILoader: cannot load " + libraryName + ": " + e.getMessage( ));
					return;
				}
				Assert.logMessage( "JKaJNILoader: Done Initializing " + libraryName);
			}
		}
	}
