/*
 * Static lookup of a display name from an EvroNexView provider.
 */
package app.interact.fennevan;

public final class EvroNexInfoHelper {
    public static String getDisplayName(EvroNexView.EvroNexProvider provider) {
        return null;
    }

}
