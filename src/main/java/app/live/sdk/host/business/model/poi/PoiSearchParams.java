package app.live.sdk.host.business.model.poi;

/** The search that opens the host app's place (POI) picker. */
public class PoiSearchParams {
    /** The place already set, as a string id. */
    public String poiId;

    /** Extra values for the picker, such as the room and anchor ids. */
    public java.util.Map<String, String> extraParams = new java.util.HashMap<>();
}
