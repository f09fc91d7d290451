/*
 * An unchecked exception with no message, thrown by StatusListener.onEvent.
 */
package app.update.error;

public class PatchRuntimeException extends RuntimeException {
    public PatchRuntimeException() {
    }
}
