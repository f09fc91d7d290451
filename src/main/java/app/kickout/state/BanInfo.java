/*
 * Mutable pair of an active flag and a timestamp, both set by the constructor.
 */
package app.kickout.state;

public class BanInfo {
    public boolean active;
    public long timestamp;

    public BanInfo(boolean act, long time) {
        this.active = act;
        this.timestamp = time;
    }
}
