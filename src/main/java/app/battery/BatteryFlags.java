/*
 * Mutable holder of an enabled flag and a count, both set by the constructor.
 */
package app.battery;

public class BatteryFlags {

    public boolean enabled;
    public int count;

    public BatteryFlags(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
