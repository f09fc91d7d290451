/*
 * Callback reporting success, or an error with an int code and message.
 */
package app.callback;

public interface ResultCallback {
    void onSuccess();
    void onError(int code, String message);
}
