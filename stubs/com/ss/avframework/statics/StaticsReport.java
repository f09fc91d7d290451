// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// a report of a track's statistics.
package com.ss.avframework.statics;

public class StaticsReport {
}
