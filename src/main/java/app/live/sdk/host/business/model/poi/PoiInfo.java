package app.live.sdk.host.business.model.poi;

/**
 * A place (POI) chosen for a live room: its id and name, and whether the user selected it.
 */
public class PoiInfo {
    public boolean selected;
    private String poiId;
    private String poiName;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }
}
