// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the stream's log service: it would report the stream's state to the uploader every interval; the
// stand-in stream has no state to report, so it keeps its settings and reports nothing.
// Used by ScreenLivingModuleImpl.
package com.ss.avframework.livestreamv2.log;

import com.ss.avframework.livestreamv2.ILiveStream;

public class LiveStreamLogService {
    public final ILiveStream stream;
    public final ILogUploader uploader;
    public final long intervalMs;

    public LiveStreamLogService(ILiveStream stream, ILogUploader uploader, long intervalMs, Object extra1, Object extra2, Object extra3) {
        this.stream = stream;
        this.uploader = uploader;
        this.intervalMs = intervalMs;
    }
}
