/*
 * Declares the interceptor contract: intercept takes a Chain and returns a Response, and a Chain
 * exposes getRequest and proceed(Request).
 */
package app.network.interceptor;

import app.network.http.Request;
import app.network.http.Response;

public interface Interceptor {
    Response intercept(Chain chain);

    public interface Chain {
        Request getRequest();

        Response proceed(Request request);
    }
}
