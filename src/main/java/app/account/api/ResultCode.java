/*
 * Immutable wrapper around a single integer result code that is passed to ResultListener.
 */
package app.account.api;

public class ResultCode {
    public final int code;

    public ResultCode(int code) {
        this.code = code;
    }

}
