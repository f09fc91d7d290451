/*
 * Callback receiving a success flag, a numeric code and a message.
 */
package app.session2;

public interface ResultCallback {

    void onResult(boolean isSuccess, int code, String message);
}
