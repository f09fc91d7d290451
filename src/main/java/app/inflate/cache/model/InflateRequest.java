package app.inflate.cache.model;

/**
 * One job for the inflate workers: inflate layoutId (named layoutName) until maxCount views are
 * cached; forceAsync inflates it off the main thread even when the settings do not ask for it.
 */
public class InflateRequest {
    public int layoutId;
    public String layoutName;
    public boolean root;
    public boolean mergeTag;
    public int maxCount;
    public boolean forceAsync;
    /**
     * Plain holder: values are stored as given, with no checks or defaults.
     */
    public InflateRequest(int layoutId, String layoutName, boolean root, boolean mergeTag, int maxCount) {
        this.layoutId=layoutId;
        this.layoutName=layoutName;
        this.root=root;
        this.mergeTag=mergeTag;
        this.maxCount=maxCount;
    }


}
