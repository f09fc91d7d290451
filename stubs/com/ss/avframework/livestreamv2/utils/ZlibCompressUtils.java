// Stand-in for the live-stream pusher SDK (com.ss.avframework): decodes the zlib-compressed contour
// of people that the stream carries in its SEI or binary side data. Like the FindContourInfo
// stand-in, it finds no contour: each call answers null, which callers treat as "no contour".
package com.ss.avframework.livestreamv2.utils;

import com.ss.avframework.livestreamv2.filter.FindContourInfo;

import java.nio.ByteBuffer;

public class ZlibCompressUtils {
    /** The contour carried in a binary side-data buffer; null when none is decoded. */
    public static FindContourInfo getContourInfoFromByteBuffer(ByteBuffer buffer) {
        return null;
    }

    /** The contour carried in the "contour_info" text of an SEI; null when none is decoded. */
    public static FindContourInfo getContourInfoFromString(String contourInfo) {
        return null;
    }
}
