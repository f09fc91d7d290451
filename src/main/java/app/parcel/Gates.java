/*
 * Static helper whose isAllowed returns true for any gate and state passed in.
 */
package app.parcel;

public final class Gates {
    public static boolean isAllowed(Gate gate, int state) {
        return true;
    }
}
