/*
 * Callback receiving a named stats event with an integer array.
 */
package app.playback.progress;

public interface StatsCallback {
    void onStatsReport(String event, int[] keyValues);
}
