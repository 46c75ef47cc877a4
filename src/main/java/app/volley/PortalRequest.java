package app.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import app.common.AppConstants;
import listener.ResponseListener;
import logging.Logger;

/**
 * Shared plumbing of the portal request singletons: posts the form, reads {@code statuscode} and
 * {@code status} from the JSON reply and hands them to the subclass, and maps HTTP errors to
 * messages as LoginApi does. A subclass answers its caller through {@link #deliver}.
 */
public abstract class PortalRequest implements Response.Listener, Response.ErrorListener {

    /** The one instance of each request class (the singletons' store). */
    public static final Map<Class<?>, PortalRequest> instances = new HashMap<>();

    public final Context context;
    /**
     * One listener at a time: each post replaces it, so a reply to an earlier post goes to the
     * latest caller.
     */
    public ResponseListener callback;
    public String lastRequest = "";

    protected PortalRequest(Context context) {
        // The application context is kept, so a singleton does not hold on to the activity that
        // first asked for it.
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends PortalRequest> T instance(Class<T> type, Context context, Function<Context, T> create) {
        PortalRequest request = instances.get(type);
        // Only the first call creates the instance; later calls ignore the context they pass.
        if (request == null) {
            request = create.apply(context);
            instances.put(type, request);
        }
        return (T) request;
    }

    protected void post(ResponseListener listener, String url, Map<String, String> params) {
        callback = listener;
        // Holds the URL and the parameter names, but no values. It labels logged failures, for
        // example url + "[a, b]".
        lastRequest = url + params.keySet();
        ApiRequest request = new ApiRequest(url, params, this, this);
        // The first attempt may take up to 300,000 ms (five minutes), and one retry follows.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1.0f));
        VolleySingleton.getInstance(context).getRequestQueue().add(request);
    }

    /** Handles a parsed reply; the default passes the server's status code on as the tag. */
    protected void onReply(JSONObject json, String statusCode, String status) throws JSONException {
        deliver(statusCode, status);
    }

    protected void deliver(String tag, String message) {
        // Before any post there is no callback, and replies are dropped.
        if (callback != null) {
            callback.onResponse(tag, message);
        }
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONObject json = new JSONObject((String) response);
            // Bad JSON, a missing statuscode or status, or a throw in onReply all end in the
            // "ERROR" reply below.
            onReply(json, json.getString("statuscode"), json.getString("status"));
        } catch (Exception e) {
            Logger.getInstance().recordException(new Exception(lastRequest + " " + e));
            deliver("ERROR", "Something wrong happening!!!");
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // HTTP and network failures reach the listener under the same "ERROR" tag as parse
        // failures.
        deliver("ERROR", errorMessage(error));
        Logger.getInstance().recordException(new Exception(lastRequest + " " + error));
    }

    /** The message shown for a failed HTTP exchange. */
    public static String errorMessage(VolleyError error) {
        // With no network response (no connection, timeout) the code counts as 0 and gets the
        // default message.
        int statusCode = error.networkResponse == null ? 0 : error.networkResponse.statusCode;
        if (statusCode == 404) {
            return AppConstants.httpNotFoundMessage;
        } else if (statusCode == 500) {
            return AppConstants.httpGenericErrorMessage;
        } else if (statusCode == 503) {
            return AppConstants.maintenanceMessage;
        } else if (statusCode == 504) {
            return AppConstants.gatewayTimeoutMessage;
        }
        return AppConstants.defaultErrorMessage;
    }

    /** The objects of a reply's array as beans (empty when the array is missing). */
    public static <T> List<T> list(JSONArray array, Function<JSONObject, T> make) throws JSONException {
        List<T> l = new ArrayList<>();
        // A null array gives an empty list. An element that is not an object throws JSONException.
        for (int i = 0; array != null && i < array.length(); i++) {
            l.add(make.apply(array.getJSONObject(i)));
        }
        return l;
    }
}
