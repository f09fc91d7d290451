// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// where the stream's log reports go.
package com.ss.avframework.livestreamv2.log;

import org.json.JSONObject;

public interface ILogUploader {
    void uploadLog(JSONObject log);
}
