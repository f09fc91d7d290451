package app.download.callback;

import app.download.model.AdContext;
import app.download.model.ChunkInfo;
import app.sdk.core.download.engine.segment.CacheSegment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The downloader's task cache: the task entries (AdContext) by id, their chunk lists and segments,
 * and the state changes of a task. The in-memory LRU cache (download.cache.lru.LruDownloadCache)
 * implements it, and the stored repository (TaskRepository) extends it; the LRU cache reads what it
 * has not got from the stored one through these same methods.
 */
public interface BaseTaskRepository {
    AdContext reset(int id, long total);

    AdContext updateTask(int id, long etag, String lastModified, String mimeType);

    AdContext markCanceled(int id);

    AdContext setPosition(int id, int position);

    void removeSegment(int taskId);

    AdContext markStopped(int id);

    boolean isCacheFull();

    List<AdContext> findByUrl(String baseUrl);

    AdContext markWaiting(int id);

    boolean replaceEntry(AdContext entry);

    void updateChunkProgress(int taskId, int chunkId, long progres);

    AdContext markDownloading(int id, long offset);

    void onProgressUpdate(int taskId, int chunkId, int subChunkId, int progress);

    boolean putSegment(int taskId, Map<Long, CacheSegment> segmentList);

    void replaceChunkList(int taskId, List<ChunkInfo> newList);

    Map<Long, CacheSegment> getSegment(int taskId);

    void clearData();

    void addChunk(ChunkInfo chunk);

    List<AdContext> queryByName(String name);

    List<CacheSegment> getSegmentList(int taskId);

    void putChunkList(int taskId, List<ChunkInfo> chunks);

    void onChunksLoaded(int taskId, List<ChunkInfo> chunks);

    List<AdContext> findByKey(String key);

    AdContext markError(int id, long offset);

    boolean isPaused();

    boolean removeTask(int id);

    List<AdContext> getAllEntries();

    List<ChunkInfo> getChunks(int taskId);

    void removeChunkList(int taskId);

    boolean removeEntryById(int id);

    void updateSubChunkProgress(int taskId, int chunkId, int subChunkId, long progress);

    AdContext markPaused(int id, long offset);

    AdContext markFinished(int id);

    void putEntry(AdContext cacheEntry);

    void addEntry(AdContext cacheEntry);

    AdContext getEntry(int id);

    void updateChunk(ChunkInfo chunk);

    void setReady(boolean ready);

    List<AdContext> getEntries();

    List<String> getCachePaths();

    HashMap<Integer, Integer> getUnreadMap();
}
