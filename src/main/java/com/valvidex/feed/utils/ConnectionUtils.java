/*
 * Decides whether the app should cut its data use. saveData is true when the data-saver preference
 * is on (it defaults to true) and the current network is mobile, or when the system restricts the
 * app's background data. It gets the ConnectivityManager from the context and passes it to two
 * checks: a scan of all networks for the connected type, and a query of the background restriction
 * status, which is only possible on Android N and later.
 */
package com.valvidex.feed.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.valvidex.feed.Hub;

public class ConnectionUtils {

    /**
     * Example: with the preference unset on mobile the result is true; with the preference off on
     * mobile and no restriction it is false; with the restriction enabled it is true whatever the
     * network or preference.
     */
    public static boolean saveData(Context context) {
        ConnectivityManager manager = getConnectivityManager(context);
        return (Hub.getSharedPrefsHelper().getBoolean("settings_data_saver", true) && onMobile(manager)) || isBackgroundDataRestricted(manager);
    }

    /**
     * When no network is both available and connected, the scan returns -1, so this is false.
     */
    private static boolean onMobile(ConnectivityManager manager) {
        return getCurrentNetworkType(manager) == ConnectivityManager.TYPE_MOBILE;
    }

    // A connected Wi-Fi network takes precedence over a mobile one
    private static int getCurrentNetworkType(ConnectivityManager connectivityManager) {
        // Stays -1 when no Wi-Fi or mobile network is available and connected, which callers read
        // as neither type.
        int connectionType = -1;
        Network[] allNetworks = connectivityManager.getAllNetworks();
        for (Network network : allNetworks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (networkInfo != null) {
                if ((networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
                        && networkInfo.isAvailable() && networkInfo.isConnected()) {
                    connectionType = ConnectivityManager.TYPE_WIFI;
                }

                // The Wi-Fi guard keeps a mobile network later in the array from replacing a Wi-Fi
                // result, and the Wi-Fi branch above can replace an earlier mobile one, so the
                // order of networks does not change the answer.
                if ((networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
                        && networkInfo.isAvailable() && networkInfo.isConnected()
                        && connectionType != ConnectivityManager.TYPE_WIFI) {
                    connectionType = ConnectivityManager.TYPE_MOBILE;
                }
            }
        }

        return connectionType;
    }

    private static boolean isBackgroundDataRestricted(ConnectivityManager manager) {
        // Before API N the restriction status cannot be queried, so older devices always count as
        // unrestricted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            switch (manager.getRestrictBackgroundStatus()) {
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                    return true;
                // A whitelisted app is exempt from the restriction, so it counts as unrestricted,
                // the same as when the restriction is disabled.
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                default:
                    return false;
            }
        }
        return false;
    }

    private static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
