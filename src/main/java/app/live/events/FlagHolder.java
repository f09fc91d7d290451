/*
 * Holds one mutable boolean flag set at construction.
 */
package app.live.events;

public class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
