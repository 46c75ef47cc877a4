package app.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * The process-wide Volley queue. When the system property {@code portal.url} is set, the portal's
 * address prefix is rewritten to it, so the app can be pointed at another server (a local stand-in).
 */
public class VolleySingleton {

    public static final String PORTAL_PREFIX = "https://www.portal.example";
    private static VolleySingleton instance;
    private final RequestQueue requestQueue;

    private VolleySingleton(Context context) {
        HurlStack stack = new HurlStack(url -> {
            String portal = System.getProperty("portal.url");
            // Only the prefix is replaced: prefix P plus "/api" becomes P + "/api". Other URLs
            // pass unchanged. The property is read on every request, so a later change takes
            // effect.
            return portal != null && url.startsWith(PORTAL_PREFIX) ? portal + url.substring(PORTAL_PREFIX.length()) : url;
        });
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), stack);
    }

    /**
     * Synchronized, so concurrent first calls still create one queue.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
