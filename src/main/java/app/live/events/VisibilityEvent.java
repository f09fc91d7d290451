/*
 * Carries one mutable visible flag given at construction.
 */
package app.live.events;

public class VisibilityEvent {
    public boolean visible;

    public VisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
