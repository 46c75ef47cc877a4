package ads;

import android.content.Context;
import android.provider.Settings;

/** Stand-in part of the ad set-up: gives the device id the ad network is initialised with. */
public class DeviceIdProvider {

    public static String create(Context context) {
        return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
