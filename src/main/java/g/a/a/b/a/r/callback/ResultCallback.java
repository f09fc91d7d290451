/*
 * Single-method callback handing one result of type T back to its caller.
 */
package g.a.a.b.a.r.callback;

public interface ResultCallback<T> {

    void onResult(T result);
}
