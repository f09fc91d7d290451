package com.ss.ugc.live.sdk.message.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A decoded fetch result (over http or websocket): the messages, the cursor to send back, the
 * next fetch interval, the server's time, whether to switch to websocket (fetchType 1) with its
 * route parameters, the heartbeat period in seconds, and the ack to send back.
 */
public class ProtoApiResult {
    public String cursor;
    public long fetchInterval;
    public long now;
    public List<IMessage> messages = new ArrayList<>();
    public long delayTimeBeforeDispatch;
    public int fetchType;
    public Map<String, String> routeParams;
    public long heartbeatDuration;
    public boolean needAck;
    public String internalExt;
    public String payloadType;
    public long logId;

    public String getFormatRouteParams() {
        return String.valueOf(routeParams);
    }

    public String getFormatAckInfo() {
        return "payloadType: " + payloadType + ", logId: " + logId + ", internalExt: " + internalExt;
    }
}
