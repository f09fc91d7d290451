/*
 * Contract for one API call: run it blocking or with a callback, cancel it, or clone it.
 */
package app.net.http;

import app.lib.http.client.Request;

/**
 * 调用API接口
 */
public interface Call<T> extends Cloneable {
    NetworkResponse<T> execute();

    void enqueue(Callback<T> callback);

    void cancel();

    boolean isCanceled();

    Call<T> clone();

    Request request();

}
