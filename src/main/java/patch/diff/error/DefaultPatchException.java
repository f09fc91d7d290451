/*
 * Patch exception with a message and optional cause that keeps the inherited default error code 0.
 */
package patch.diff.error;

public class DefaultPatchException extends PatchException {
    public DefaultPatchException(String msg) {
        super(msg);
    }

    public DefaultPatchException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
