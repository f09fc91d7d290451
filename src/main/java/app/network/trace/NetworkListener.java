/*
 * Declares the two callbacks a finished request reports: failure with its exception, or success
 * with its response, each with a latency.
 */
package app.network.trace;

import app.request.Request;
import app.network.NetworkResponse;

public interface NetworkListener {
    void onFailure(Request request, Exception exception, long latency);

    void onSuccess(Request request, NetworkResponse response, long latency);
}
