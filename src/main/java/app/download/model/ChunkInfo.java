package app.download.model;

import java.util.List;

/**
 * A chunk of a download in the old engine's task manager interface (DownloadTaskManager). The task
 * cache (LruDownloadCache) finds a chunk by its task and chunk ids, keeps its progress, and walks
 * the sub-chunks of a chunk that is split.
 */
public class ChunkInfo {
    public int taskId;
    public int chunkId;
    /** The chunk's sub-chunks, or null when it is not split. */
    public List<ChunkInfo> subChunks;
    public long progress;

    public boolean hasSubChunks() {
        return subChunks != null && !subChunks.isEmpty();
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
