/*
 * Holds one mutable int code given at construction.
 */
package app.live.events;

public class CodeHolder {
    public int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
