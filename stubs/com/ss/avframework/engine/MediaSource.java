// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the source a media track takes its frames from.
package com.ss.avframework.engine;

public class MediaSource {
}
