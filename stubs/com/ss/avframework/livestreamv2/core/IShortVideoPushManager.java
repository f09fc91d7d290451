// Stand-in for the live-stream pusher SDK (com.ss.avframework): the short-video room's push manager,
// which pushes nothing here; release() frees what it holds.
package com.ss.avframework.livestreamv2.core;

public interface IShortVideoPushManager {
    void release();
}
