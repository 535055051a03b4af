/*
 * Reports connectivity from the system ConnectivityManager, using the application context.
 */
package daltara.max.appollution.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import daltara.max.appollution.ApplicationMy;

public class NetworkUtil {

    /**
     * True when the device has a connected network.
     */
    public static Boolean isConnectedToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                ApplicationMy.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, networkInfo is null and the result is false. Being connected
        // does not show that any internet host is reachable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
