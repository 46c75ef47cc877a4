package app.volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/** A form POST of the given parameters to the portal; the reply body is handed on as a String. */
public class ApiRequest extends StringRequest {

    private final Map<String, String> params;

    @SuppressWarnings("unchecked")
    public ApiRequest(String url, Map params, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        // The caller's map is kept as it is, so changes made before Volley sends the request reach
        // the body.
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map as the POST body.
        return params;
    }
}
