/*
 * Mutable pair of an enabled flag and a count. The constructor takes enabled first, then count.
 */
package app.live.layout2;

public class StateFlags {
    public int count;
    public boolean enabled;

    public StateFlags(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
