// Replaces the location SDK's request options (com.bytedance.bdlocation.client.LocationOption): the mode,
// interval, accuracy, timeouts, cache times, indoor flag and timestamp key of one location request, with
// the client's defaults, a copy constructor, the request's trace, and the upload source it reports under.
package com.bytedance.bdlocation.client;

import com.bytedance.bdlocation.trace.LocationTrace;

public class LocationOption {
    private int mode;
    private long interval;
    private int locateAccuracy;
    private int geocodeMode;
    private long locationTimeOutMs = 30000L;
    private long maxCacheTime = 600000L;
    private long maxCacheTimeForLocateFail;
    private String timeStamp;
    private boolean indoor;
    private String uploadSource;
    private LocationTrace trace = new LocationTrace();

    public LocationOption() {
    }

    public LocationOption(LocationOption other) {
        if (other == null) return;
        mode = other.mode;
        interval = other.interval;
        locateAccuracy = other.locateAccuracy;
        geocodeMode = other.geocodeMode;
        locationTimeOutMs = other.locationTimeOutMs;
        maxCacheTime = other.maxCacheTime;
        maxCacheTimeForLocateFail = other.maxCacheTimeForLocateFail;
        timeStamp = other.timeStamp;
        indoor = other.indoor;
        uploadSource = other.uploadSource;
        trace = other.trace;
    }

    public int getMode() { return mode; }
    public void setMode(int value) { mode = value; }
    public long getInterval() { return interval; }
    public void setInterval(long value) { interval = value; }
    public int getLocateAccuracy() { return locateAccuracy; }
    public void setLocateAccuracy(int value) { locateAccuracy = value; }
    public int geocodeMode() { return geocodeMode; }
    public void setGeocodeMode(int value) { geocodeMode = value; }
    public long getLocationTimeOutMs() { return locationTimeOutMs; }
    public void setLocationTimeOutMs(long value) { locationTimeOutMs = value; }
    public long getMaxCacheTime() { return maxCacheTime; }
    public void setMaxCacheTime(long value) { maxCacheTime = value; }
    public long getMaxCacheTimeForLocateFail() { return maxCacheTimeForLocateFail; }
    public void setMaxCacheTimeForLocateFail(long value) { maxCacheTimeForLocateFail = value; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String value) { timeStamp = value; }
    public boolean isIndoor() { return indoor; }
    public void setIndoor(boolean value) { indoor = value; }
    public LocationTrace getTrace() { return trace; }
    public String getUploadSource() { return uploadSource; }
    public void setUploadSource(String value) { uploadSource = value; }

    @Override
    public String toString() {
        return "LocationOption{mode=" + mode + ", interval=" + interval + ", locateAccuracy=" + locateAccuracy
                + ", geocodeMode=" + geocodeMode + ", locationTimeOutMs=" + locationTimeOutMs
                + ", maxCacheTime=" + maxCacheTime + ", maxCacheTimeForLocateFail=" + maxCacheTimeForLocateFail
                + ", timeStamp=" + timeStamp + ", indoor=" + indoor + ", uploadSource=" + uploadSource + "}";
    }
}
