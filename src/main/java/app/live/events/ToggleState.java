/*
 * Pairs an enabled flag with an int index, both set at construction.
 */
package app.live.events;

public class ToggleState {
    public boolean enabled;
    public int index;

    public ToggleState(boolean on, int index) {
        this.enabled = on;
        this.index = index;
    }
}
