package app.live.events;

/**
 * Data is never set by the constructor and starts null.
 */
public class CodeDataHolder {
    public int code;
    public Object data;
    /** Where the change was asked from (e.g. 201 a seat, 202 the bottom bar of the guest manage dialog); 0 when not set. */
    public int source;
    public CodeDataHolder(int code) {
        this.code = code;
    }
}
