// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the base of the dual-game engine: a video sink (it takes the camera frames of the track it is
// connected to) that is an IDualGameEngine. Used by DualGameEngine.
package com.ss.avframework.livestreamv2.core.interact.dualgame;

import com.ss.avframework.engine.VideoSink;
import com.ss.avframework.livestreamv2.IDualGameEngine;

public abstract class DualGameEngineExt extends VideoSink implements IDualGameEngine {
}
