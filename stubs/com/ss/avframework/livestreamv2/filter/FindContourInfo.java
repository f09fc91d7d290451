// Stand-in for the live-stream pusher SDK (com.ss.avframework): the contour of people found in a
// video frame, which the barrage uses to keep clear of them. The stand-in finds no contour.
package com.ss.avframework.livestreamv2.filter;

public class FindContourInfo {
    public FindContourInfo() {
    }
}
