/*
 * Pairs an active flag with an int mode, both set at construction.
 */
package app.live.events;

public class ModeState {
    public boolean active;
    public int mode;

    public ModeState(boolean active, int mode) {
        this.active = active;
        this.mode = mode;
    }
}
