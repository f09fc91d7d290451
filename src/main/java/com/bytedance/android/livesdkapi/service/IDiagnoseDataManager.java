package com.bytedance.android.livesdkapi.service;

import org.json.JSONObject;

/**
 * Collects the performance samples that the live room's diagnosis runs on.
 */
public interface IDiagnoseDataManager {

    boolean isInit();

    /** Adds one sample; its "diagnoseDataType" field picks the queue it goes to. */
    void addDiagnoseData(JSONObject data);
}
