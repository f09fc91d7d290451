/*
 * Pairs an int index with a selected flag, both set at construction.
 */
package app.live.events;

public class IndexState {
    public int index;
    public boolean selected;
    public IndexState(int index, boolean selected) {
        this.selected = selected;
        this.index = index;
    }
}
