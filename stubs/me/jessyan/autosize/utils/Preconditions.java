// Replaces the screen-adaptation library AndroidAutoSize (me.jessyan.autosize.utils.Preconditions):
// argument checks.
package me.jessyan.autosize.utils;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
