/*
 * Mutable holder: enabled starts false, index and both times start at -1.
 */
package app.rules;

public final class SyncState {
    public boolean enabled = false;
    public int index = -1;
    public long startTime = -1;
    public long endTime = -1;
}
