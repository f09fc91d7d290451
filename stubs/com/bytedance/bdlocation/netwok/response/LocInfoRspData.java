// Replaces the location SDK's location-submit reply (com.bytedance.bdlocation.netwok.response.LocInfoRspData): whether the device is indoors (1) or outdoors (2) and the indoor locate interval in seconds.
package com.bytedance.bdlocation.netwok.response;

public class LocInfoRspData {
    public int isIndoor;
    public long indoorLocateIntervalSecond;
}
