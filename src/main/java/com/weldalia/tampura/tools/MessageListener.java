/*
 * Callback interface that takes one String message through its single onMessage method.
 */
package com.weldalia.tampura.tools;

/*--------------------------------
	 * MessageListener
	 *--------------------------------
	 */

	public interface MessageListener
	{
		void onMessage(String message);
	}
