/*
 * Three orientation modes, each carrying a fixed integer code from 0 to 2 that getValue returns.
 */
package live.orientation;

public enum OrientationMode {
    ORIENTATION_MODE_ADAPTIVE(0),

    ORIENTATION_MODE_FIXED_LANDSCAPE(1),

    ORIENTATION_MODE_FIXED_PORTRAIT(2);

    public int value;

    OrientationMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
