/*
 * Holds a mutable string key and value set at construction.
 */
package app.live.events;

public class TextPair {
    public String key;
    public String value;

    public TextPair(String k, String v, int nothing) {
        this.key = k;
        this.value = v;
    }
}
