package com.ss.android.ugc.aweme.carplay.api;

import app.net.retrofit.ApiClient;

/**
 * Tells the server that this car unit is online; the unit's id (aweme_iot_id) travels with the
 * common parameters that the start-up task sets before the call. Blocks; failures are thrown.
 */
public final class CarplayCheckStatusApi {
    private static final String CHECK_STATUS_URL = "https://api.example/aweme/v1/carplay/iot/check/status/";

    private CarplayCheckStatusApi() {
    }

    public static String iotCheckStatus() {
        return ApiClient.getObjectSimple(CHECK_STATUS_URL, String.class, null);
    }
}
