// Replaces the location SDK's cell reader (com.bytedance.bdlocation.utils.BaseStationHelper): a plain stand-in that reads no cell data, so no base station is reported.
package com.bytedance.bdlocation.utils;

import android.content.Context;

import com.bytedance.bdlocation.netwok.model.BaseStation;

public class BaseStationHelper {
    public BaseStationHelper(Context context) {
    }

    /** The serving base station; the stand-in reads none. */
    public BaseStation getBaseStation() {
        return null;
    }
}
