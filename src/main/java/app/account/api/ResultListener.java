/*
 * Single-method callback that is handed a ResultCode; AccountManager.addListener registers it.
 */
package app.account.api;

public interface ResultListener {
    void onResult(ResultCode resultCode);
}
