package com.ss.ugc.live.sdk.message.data;

import org.json.JSONArray;
import org.json.JSONObject;

/** A fetch result in JSON form: the message array, the extra object (cursor, interval, now). */
public class JsonApiResult {
    public JSONArray data;
    public JSONObject extra;
    public long delayTimeBeforeDispatch;
}
