/*
 * Throwable whose message is also copied into the public errorMsg field. setErrorMsg changes only
 * that field, never getMessage().
 */
package app.download.error;

/**
 * 异常消息处理
 */
public class ErrorMessageException extends Throwable {

    public String errorMsg;

    public ErrorMessageException(String msg) {
        super(msg);
        this.errorMsg = msg;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public void setErrorMsg(String msg) {
        this.errorMsg = msg;
    }

}
