/*
 * Keeps two name-to-id maps, one for payment modes and one for banks, each in its own private
 * SharedPreferences file. The static savers replace a whole file with a new map, and the instance
 * getters read back one name at a time, so a name can only be found after a save that included it.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** Local store that maps the names shown in pickers (payment modes, banks) to their server ids. */
public class AppPreferences {

    private static final String PAYMENT_MODES = "payment_modes";
    private static final String BANKS = "banks";

    public AppPreferences(Context context) {
    }

    public static void saveIds(Context context, String store, Map<String, String> idsByName) {
        // Clearing the editor first drops every name the new map no longer holds; apply then
        // writes in the background.
        SharedPreferences.Editor editor = context.getSharedPreferences(store, Context.MODE_PRIVATE).edit().clear();
        for (Map.Entry<String, String> entry : idsByName.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static void savePaymentIds(Context context, Map<String, String> idsByName) {
        saveIds(context, PAYMENT_MODES, idsByName);
    }

    public static void saveBankCodes(Context context, Map<String, String> idsByName) {
        saveIds(context, BANKS, idsByName);
    }

    public String getPaymentId(Context context, String paymentModeName) {
        // A name that was never saved gives the empty string rather than null, as does getBankCode
        // below.
        return context.getSharedPreferences(PAYMENT_MODES, Context.MODE_PRIVATE).getString(paymentModeName, "");
    }

    public String getBankCode(Context context, String bankName) {
        return context.getSharedPreferences(BANKS, Context.MODE_PRIVATE).getString(bankName, "");
    }
}
