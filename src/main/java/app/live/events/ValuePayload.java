/*
 * Pairs an int type, set at construction, with an untyped value that starts null.
 */
package app.live.events;

public class ValuePayload {
    public int type;
    public Object value;
    public ValuePayload(int t) {
        this.type = t;
    }
}
