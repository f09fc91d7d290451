/*
 * Holds a global on/off flag and an empty nested marker class.
 */
package g.a.i.flags;

public class SwitchHolder {
    public static boolean enabled;

    public static class Marker {
    }
}
