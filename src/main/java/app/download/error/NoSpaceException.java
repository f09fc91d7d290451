/*
 * Raised with error code 1006 when space is not enough, and keeps both the available and the
 * required byte counts.
 */
package app.download.error;

import app.download.util.IoUtils;

/**
 * 空间不足异常
 */
public class NoSpaceException extends DownloadException {

    public final long availableSpaceBytes;

    public final long requiredSpaceBytes;

    public NoSpaceException(long availableSpace, long requiredSpace) {
        // The message shows the required bytes as given. The available figure goes through
        // IoUtils.bytesToMegabytes and is then multiplied by 1024 * 1024, while the fields below
        // keep the exact values.
        super(1006, String.format("space is not enough required space is : %s but available space is :%s", String.valueOf(requiredSpace), String.valueOf(IoUtils.bytesToMegabytes(availableSpace) * 1024L * 1024)));
        this.availableSpaceBytes = availableSpace;
        this.requiredSpaceBytes = requiredSpace;
    }

    public long getAvaliableSpaceBytes() {
        return availableSpaceBytes;
    }

    public long getRequiredSpaceBytes() {
        return requiredSpaceBytes;
    }

}
