/*
 * Argument guards that throw IllegalArgumentException with the caller's message. requireNonNull
 * reports null the same way and returns the value so it can be used inline.
 */
package app.reflect2;

public final class Preconditions {
    public static <T> T requireNonNull(T reference, String message) {
        if (reference == null) {
            throw new IllegalArgumentException(message);
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
