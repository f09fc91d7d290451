package app.live.sdk.plugin.hostapi.depend;

import app.live.sdk.host.business.model.poi.PoiInfo;

/** Told which place (POI) the user picked in the host app's picker. */
public interface PoiSelectListener {
    void onPoiSelected(PoiInfo poiInfo);
}
