package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online before a request is sent. Callers reach the one checker as
 * connectivityChecker, INSTANCE, Companion or ConnectivityChecker.
 */
public final class NetworkUtils {

    public static final NetworkUtils connectivityChecker = new NetworkUtils();
    /**
     * All four names hold the same object, so any of them may be used.
     */
    public static final NetworkUtils INSTANCE = connectivityChecker;
    public static final NetworkUtils Companion = connectivityChecker;
    public static final NetworkUtils ConnectivityChecker = connectivityChecker;

    public boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Gives the same answer as isConnected.
     */
    public boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }
}
