/*
 * Mutable pair of two strings, set by the constructor.
 */
package app.patch.model;

public class NameValue {
    public String first;
    public String second;

    public NameValue(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
