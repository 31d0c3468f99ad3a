package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A Volley string request whose form fields come from the subclass's getParams().
 */
public class PostStringRequest extends StringRequest {
    public PostStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
