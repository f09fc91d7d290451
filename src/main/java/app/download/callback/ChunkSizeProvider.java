/*
 * Gives the size in bytes of one chunk of a download, picked by download id and chunk index.
 */
package app.download.callback;

public interface ChunkSizeProvider {

    long getChunkBytes(int downloadId, int index);

}
