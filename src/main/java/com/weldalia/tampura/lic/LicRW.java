/*
 * Bridges to native routines that write and read the challenge and license strings, and wraps the
 * two reads so callers get a Java String from a fixed buffer.
 */
package com.weldalia.tampura.lic;

import jka.mxj.Initializer;

public class LicRW implements Initializer {
	
	protected static native void w(String license) ;
	protected static native void wc(String license) ;
	protected static native int rc(byte[] buf);
	protected static native int rl(byte[] buf);

	protected static  String readChallenge() {
		byte[] buf=new byte[1024];
		int length = rc(buf);
		// Only the first length bytes are decoded, with the platform default charset, so the
		// unused rest of the buffer is ignored.
		return new String(buf,0,length);
	}
	protected static  String readLicense() {
		byte[] buf=new byte[1024];
		int length = rl(buf);
		return new String(buf,0,length);
	}
}
