// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// small helpers: ids, and the crop and scale that fit a frame to an output size.
package com.ss.avframework.utils;

import java.util.UUID;

public class MiscUtils {
    /** A unique id that starts with the prefix. */
    public static String getUUID(String prefix) {
        return prefix + "-" + UUID.randomUUID();
    }

    /**
     * Fits a width x height frame to outWidth x outHeight: the largest centred region with the
     * output's aspect ratio is cropped and then scaled to the output size. Fills cropOrigin with the
     * crop's x and y, cropSize with its width and height, and scaleSize with the output size; false
     * when a size is not positive.
     */
    public static boolean cropAndScaleResolution(int width, int height, int outWidth, int outHeight,
                                                 int[] cropOrigin, int[] cropSize, int[] scaleSize) {
        if (width <= 0 || height <= 0 || outWidth <= 0 || outHeight <= 0) {
            return false;
        }
        int cropWidth = width;
        int cropHeight = height;
        if ((long) width * outHeight > (long) height * outWidth) {
            cropWidth = (int) ((long) height * outWidth / outHeight);
        } else {
            cropHeight = (int) ((long) width * outHeight / outWidth);
        }
        cropOrigin[0] = (width - cropWidth) / 2;
        cropOrigin[1] = (height - cropHeight) / 2;
        cropSize[0] = cropWidth;
        cropSize[1] = cropHeight;
        scaleSize[0] = outWidth;
        scaleSize[1] = outHeight;
        return true;
    }
}
