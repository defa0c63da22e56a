/*
 * Offers one static check, through the system ConnectivityManager, of whether the active network
 * is connected.
 */
package com.quanelor.quanelor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityService {

	/**
	 * whether the device has a connected network
	 */
	public static boolean checkInternetConnection(Context context) {
		ConnectivityManager connect = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connect.getActiveNetworkInfo();
		// No active network gives null, and so false.
		return info != null && info.isConnected();
	}
}
