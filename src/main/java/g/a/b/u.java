/*
 * Keeps the response for A0's status code and Volley's original error as the cause.
 */
package g.a.b;

import com.android.volley.VolleyError;

/**
 * Volley's error as the callbacks receive it.
 */
public class u extends VolleyError {
    public u(VolleyError error) {
        super(error.networkResponse);
        initCause(error);
    }
}
