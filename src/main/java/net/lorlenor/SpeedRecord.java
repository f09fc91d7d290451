/*
 * Speed record for the predictor interface, with a session id defaulting to empty, an address and
 * start/end times.
 */
package net.lorlenor;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;

public class SpeedRecord implements ISpeedRecordOld {
    public String sessionId = "";
    public String address;
    public long startTime;
    public long endTime;
}
