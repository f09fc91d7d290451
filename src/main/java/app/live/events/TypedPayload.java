/*
 * Pairs an int type, set at construction, with an untyped payload left null.
 */
package app.live.events;

public class TypedPayload {
    public int type;
    public Object payload;
    public TypedPayload(int t) {
        this.type = t;
    }
}
