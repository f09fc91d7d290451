/*
 * Reports an outcome: onSuccess carries no data, and onError carries the Exception.
 */
package app.live.callback;

public interface ResultListener {
    void onSuccess();

    void onError(Exception error);
}
