// Stand-in for the video engine SDK (com.ss.ttvideoengine): it decodes and renders nothing;
// this is the listener base class that also hears drawn frames.
package com.ss.ttvideoengine;

import java.util.Map;

public abstract class VideoEngineSimpleCallback implements VideoEngineListener {
    public void onFrameDraw(int frameTime, Map<Object, Object> info) {
    }
}
