package app.live.sdk.host.business.model.poi;

/** The search that opens the host app's place (POI) picker. */
public class PoiSearchParams {
}
