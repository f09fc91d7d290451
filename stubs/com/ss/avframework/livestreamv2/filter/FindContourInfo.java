// Stand-in for the live-stream pusher SDK (com.ss.avframework): the contour of people found in a
// video frame, which the barrage uses to keep clear of them. The stand-in finds no contour.
package com.ss.avframework.livestreamv2.filter;

import java.util.List;

public class FindContourInfo {
    /** The id of the interaction the contour belongs to; null or empty for the anchor's own picture. */
    public String mInteractId;
    /** The number of contour points; 0 when none was found. */
    public int mSize;
    /** The number of contours found; 0 when none was found. */
    public int mContourItemSize;
    /** The width and height of the frame the points are measured in, in pixels. */
    public int mWidth;
    public int mHeight;
    /** One item per contour found; null when none was found. */
    public List<ContourItem> contourItemsList;

    public FindContourInfo() {
    }

    /** One contour: its points in order around the outline. */
    public static class ContourItem {
        public List<ContourPoint> pointsList;
    }

    /** A point of a contour, in the frame's pixels. */
    public static class ContourPoint {
        public int x;
        public int y;
    }
}
