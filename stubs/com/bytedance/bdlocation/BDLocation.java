// Replaces the location SDK's location (com.bytedance.bdlocation.BDLocation): an android.location.Location
// with the SDK's extra facts (city, local id, which locator made it, location type, points and areas of interest).
package com.bytedance.bdlocation;

import android.location.Location;

import java.util.List;

public class BDLocation extends Location {
    private String city;
    private String localID;
    private String locateName;
    private int locationType;
    private List<PoiInfoEntity> poiEntities;
    private List<PoiInfoEntity> aoiEntities;

    public BDLocation(String provider) {
        super(provider);
    }

    public BDLocation(Location location, String locateName) {
        super(location);
        this.locateName = locateName;
    }

    public String getCity() { return city; }
    public void setCity(String value) { city = value; }
    public String getLocalID() { return localID; }
    public void setLocalID(String value) { localID = value; }
    public String getLocateName() { return locateName; }
    public void setLocateName(String value) { locateName = value; }
    public int getLocationType() { return locationType; }
    public void setLocationType(int value) { locationType = value; }
    /** The points of interest around this location; none unless a locator filled them in. */
    public List<PoiInfoEntity> getPoiEntities() { return poiEntities; }
    public void setPoiEntities(List<PoiInfoEntity> value) { poiEntities = value; }
    /** The areas of interest around this location; none unless a locator filled them in. */
    public List<PoiInfoEntity> getAoiEntities() { return aoiEntities; }
    public void setAoiEntities(List<PoiInfoEntity> value) { aoiEntities = value; }
}
