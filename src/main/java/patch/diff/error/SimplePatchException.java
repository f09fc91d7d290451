/*
 * Patch exception with only a message; it reports the inherited error code 0.
 */
package patch.diff.error;

public class SimplePatchException extends PatchException {
    public SimplePatchException(String msg) {
        super(msg);
    }
}
