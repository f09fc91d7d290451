package app.inflate.cache.model;

/**
 * A layout that the inflate pool keeps pre-inflated: its id (key), name, how many views to keep,
 * whether it is a merge layout, whether it is inflated into a root, and whether taking a view
 * schedules a refill.
 */
public class PoolSpec {
    public int key;
    public String layoutName;
    public boolean root;
    public boolean mergeTag;
    public int maxCount;
    public boolean needRefresh;

    public PoolSpec(int key, String layoutName, boolean root, boolean mergeTag, int maxCount, boolean needRefresh) {
        this.key = key;
        this.layoutName = layoutName;
        this.root = root;
        this.mergeTag = mergeTag;
        this.maxCount = maxCount;
        this.needRefresh = needRefresh;
    }
}
