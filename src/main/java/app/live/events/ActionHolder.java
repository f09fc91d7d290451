package app.live.events;

/**
 * Holds a callback for the receiver to invoke.
 */
public class ActionHolder {
    public r.w.c.a<r.p_2> callback;
    public ActionHolder(r.w.c.a<r.p_2> callback) {
        this.callback = callback;
    }
}
