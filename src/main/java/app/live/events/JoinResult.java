/*
 * Immutable pair of an int code and a success flag, both fixed at construction.
 */
package app.live.events;

public class JoinResult {
    public final int code;
    public final boolean success;

    public JoinResult(int code, boolean success) {
        this.code = code;
        this.success = success;
    }
}
