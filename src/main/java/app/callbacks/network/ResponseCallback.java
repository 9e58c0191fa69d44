/*
 * Exactly one of the two methods runs for each request that j0.G0 sends.
 */
package app.callbacks.network;

import g.a.b.u;

import org.json.JSONObject;

/**
 * Receives a job API reply, or its error, on the main thread.
 */
public interface ResponseCallback {
    void onSuccess(JSONObject response);

    void onFailure(u volleyError);
}
