/*
 * Unchecked exception carrying a message and its cause.
 */
package patch;

public class PatchException extends RuntimeException {
    public PatchException(String message, Throwable cause) {
        super(message, cause);
    }
}
