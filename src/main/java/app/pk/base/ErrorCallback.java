/*
 * Callback that receives a single message string.
 */
package app.pk.base;

public interface ErrorCallback {
    void onMessage(String msg);
}
