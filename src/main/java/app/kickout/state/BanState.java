/*
 * Same pair as BanInfo, but with defaults of false and 0 and no constructor arguments.
 */
package app.kickout.state;

public class BanState {
    public boolean active;
    public long timestamp;
}
