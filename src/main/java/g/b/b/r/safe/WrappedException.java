/*
 * Unchecked wrapper for a cause; runSafely rethrows it without reporting it.
 */
package g.b.b.r.safe;

public class WrappedException extends RuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
