// Replaces the video engine's media player API (com.ss.ttm.player): a custom transport of media data (none is used here).
package com.ss.ttm.player;

public interface MediaTransport {
}
