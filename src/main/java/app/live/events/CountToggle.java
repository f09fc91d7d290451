/*
 * Bundles an int count with an on/off flag, both set at construction and publicly mutable.
 */
package app.live.events;

public class CountToggle {
    public int count;
    public boolean enabled;

    public CountToggle(int count, boolean flag) {
        this.count = count;
        this.enabled = flag;
    }
}
