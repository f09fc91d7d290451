/*
 * Mutable holder of a labelled time span; only startTime is set at construction.
 */
package app.core.common.model;

public class TimeRecord {
    public String label;
    public long startTime;
    public long endTime;

    public TimeRecord(long startTime) {
        this.startTime = startTime;
    }
}
