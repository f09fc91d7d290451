/*
 * Pairs a speed record with a map of integer parameters; both start null.
 */
package net.lorlenor;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;

import java.util.Map;

public class PredictionRecord {

    public ISpeedRecordOld record = null;
    public Map<String, Integer> params = null;

}
