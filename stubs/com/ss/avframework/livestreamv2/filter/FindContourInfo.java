// Stand-in for the live-stream pusher SDK (com.ss.avframework): the contour of people found in a
// video frame, which the barrage uses to keep clear of them. The stand-in finds no contour.
package com.ss.avframework.livestreamv2.filter;

public class FindContourInfo {
    /** The id of the interaction the contour belongs to; null or empty for the anchor's own picture. */
    public String mInteractId;
    /** The number of contour points; 0 when none was found. */
    public int mSize;

    public FindContourInfo() {
    }
}
