// Replaces the video engine's log sink (com.ss.ttvideoengine.utils.TTVideoEngineLogListener): takes the
// engine's log lines.
package com.ss.ttvideoengine.utils;

public interface TTVideoEngineLogListener {
    void consoleLog(String log);
}
