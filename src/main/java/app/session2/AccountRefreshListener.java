/*
 * Callback telling whether an account refresh succeeded, with a result code.
 */
package app.session2;

/**
 * 账户刷新监听。
 */
public interface AccountRefreshListener {

    void onAccountRefresh(boolean isSuccess, int code);
}
