// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the dual-game engine's interface: the camera picture and a game picture side by side in one
// stream. Its one implementation is DualGameEngine.
package com.ss.avframework.livestreamv2;

import com.ss.avframework.engine.VideoTrack;
import com.ss.avframework.livestreamv2.core.interact.video.VideoSink;
import com.ss.avframework.livestreamv2.filter.IFilterManager;
import com.ss.avframework.mixer.VideoMixer;

public interface IDualGameEngine {
    /** Told when the dual game starts (true) or stops (false). */
    interface IDualGameNotifierToLiveCore {
        void onDualGameStatusChange(boolean started);
    }

    void init(float positionY);

    boolean isEnable();

    void enable(boolean enable);

    void release();

    boolean mixInteractVideoFrame(int textureId, int width, int height, int stride, float[] textureMatrix);

    void setDualGameNotifierToLiveCore(IDualGameNotifierToLiveCore notifier);

    void setInteractVideoSink(VideoSink interactVideoSink);

    void connectVideoTrack(VideoTrack videoTrack, boolean connect);

    IFilterManager getDualGameFilterManager();

    VideoMixer getDualGameMixer();

    VideoTrack getEncodeVideoTrack();
}
