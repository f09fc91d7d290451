/*
 * Unchecked exception that carries a description of a failure together with its cause.
 */
package hotupdate;

/**
 * 热更新异常
 */
public class HotUpdateException extends RuntimeException {

    public HotUpdateException(String description, Throwable throwable) {
        super(description, throwable);
    }
}
