/*
 * Pairs a recommended item with its list index; the constructor leaves the ids array null.
 */
package g.a.a.a.d3.a.model;

import live.official.activity.RecommendItemBean;

public class ItemState {
    public RecommendItemBean item;
    public int index;
    public long[] ids;

    public ItemState(RecommendItemBean item, int index) {
        this.item = item;
        this.index = index;
    }
}
