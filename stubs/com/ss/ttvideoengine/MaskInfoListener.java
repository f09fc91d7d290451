// Stand-in for the video engine SDK (com.ss.ttvideoengine): it decodes and renders nothing;
// hears the engine's mask (danmaku-avoidance) data.
package com.ss.ttvideoengine;

public interface MaskInfoListener {
    void onMaskInfoCallback(int width, int height, String info);
}
