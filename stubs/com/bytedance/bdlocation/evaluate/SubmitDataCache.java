// Replaces the location SDK's evaluation cache entry (com.bytedance.bdlocation.evaluate.SubmitDataCache): the device location and status kept until the matching evaluation result comes back.
package com.bytedance.bdlocation.evaluate;

import com.bytedance.bdlocation.netwok.model.DeviceLocation;
import com.bytedance.bdlocation.netwok.model.DeviceStatus;

public class SubmitDataCache {
    public final DeviceLocation deviceLocation;
    public final DeviceStatus deviceStatus;

    public SubmitDataCache(DeviceLocation deviceLocation, DeviceStatus deviceStatus) {
        this.deviceLocation = deviceLocation;
        this.deviceStatus = deviceStatus;
    }
}
