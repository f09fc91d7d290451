/*
 * Pairs an int code, set at construction, with an untyped data slot that starts null.
 */
package app.live.events;

public class CodeDataHolder {
    public int code;
    public Object data;
    public CodeDataHolder(int code) {
        this.code = code;
    }
}
