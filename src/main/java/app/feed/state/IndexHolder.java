/*
 * Wraps a single int index in a public, mutable field.
 */
package app.feed.state;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
