// Replaces the location SDK's locator base (com.bytedance.bdlocation.BaseLocate): the device-status upload.
// There is no location server (see netwok/ServerApi), so the status is not sent; the skip is logged.
package com.bytedance.bdlocation;

import android.content.Context;

import com.bytedance.bdlocation.log.Logger;

public class BaseLocate {
    public static void uploadDeviceStatus(Context context) {
        Logger.i("BaseLocate: no location server, device status not uploaded");
    }
}
