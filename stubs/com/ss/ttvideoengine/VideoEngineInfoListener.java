// Stand-in for the video engine SDK (com.ss.ttvideoengine): it decodes and renders nothing;
// hears the engine's info reports.
package com.ss.ttvideoengine;

public interface VideoEngineInfoListener {
    void onVideoEngineInfos(VideoEngineInfos infos);
}
