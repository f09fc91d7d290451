/*
 * Holds one visible flag, false until assigned.
 */
package app.live.events;

public class VisibleFlag {
    public boolean visible;
}
