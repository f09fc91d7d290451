/*
 * Mutable key/value pair of strings, both set by the constructor.
 */
package app.patch.model;

public class StringPair {
    public String key;
    public String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
