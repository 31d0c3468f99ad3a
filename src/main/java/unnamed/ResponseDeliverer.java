/*
 * Delivers a finished Volley request's response or error; one of the response methods also takes a
 * Runnable.
 */
package unnamed;

import com.android.volley.VolleyError;

public interface ResponseDeliverer {
    void deliverResponse(com.android.volley.Request<?> request, com.android.volley.Response<?> response);

    void deliverResponseWithCallback(com.android.volley.Request<?> request, com.android.volley.Response<?> response, final Runnable runnable);

    void deliverError(com.android.volley.Request<?> request, VolleyError error);
}
