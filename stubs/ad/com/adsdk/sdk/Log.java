/*
 * Stand-in for the ad SDK's logger: ads are not rebuilt here. It only hands the message on to
 * Android's own log.
 */
package com.adsdk.sdk;

public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
