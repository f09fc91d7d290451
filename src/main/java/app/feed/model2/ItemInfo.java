/*
 * A plain record of a name, an index and a selected flag, with no behavior.
 */
package app.feed.model2;

public class ItemInfo {
    public String name;
    public int index;
    public boolean selected;

    public ItemInfo() {
    }

    public ItemInfo(String name, int index, boolean selected) {
        this.name = name;
        this.index = index;
        this.selected = selected;
    }
}
