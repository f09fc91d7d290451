/*
 * Implements NetworkListener with both callbacks left empty, so using it records nothing for any
 * request.
 */
package app.network.trace;

import app.request.Request;
import app.network.NetworkResponse;

public class EmptyNetworkListener implements NetworkListener {
    @Override
    public void onFailure(Request request, Exception exception, long latency) {
    }

    @Override
    public void onSuccess(Request request, NetworkResponse response, long latency) {
    }
}
