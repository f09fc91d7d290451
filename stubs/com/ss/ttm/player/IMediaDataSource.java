// Replaces the video engine's media player API (com.ss.ttm.player): a media source read by position.
package com.ss.ttm.player;

import java.io.Closeable;
import java.io.IOException;

public interface IMediaDataSource extends Closeable {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;
}
