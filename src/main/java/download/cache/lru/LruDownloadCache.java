/*
 * Keeps a size-bounded in-memory cache of download task records in front of a TaskRepository data
 * source, plus side caches for each task's chunk list and segment map. Records live in an
 * access-ordered LinkedHashMap. When it grows past CacheConfig.maxEntries, the least recently used
 * record is dropped and its id is noted in unreadMap; getEntry reloads only ids noted there. Chunk
 * lists and segment maps are loaded from the data source on a first miss, or stored by explicit
 * puts, and the status methods change the fetched record in place. Lookups by url, key and name,
 * and the full entry list, go straight to the data source. Each map has its own lock, and most
 * methods first let PatchProxy.proxy supply the result.
 */
package download.cache.lru;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.download.callback.AppEnv;
import app.download.callback.BaseTaskRepository;
import app.download.callback.CachePathProvider;
import app.download.callback.TaskRepository;
import app.sdk.core.download.engine.config.CacheConfig;
import app.download.model.AdContext;
import app.download.model.ChunkInfo;
import app.sdk.core.download.engine.segment.CacheSegment;
import app.sdk.core.download.service.storage.PathConfig;
import app.util.strings.StringHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LruDownloadCache implements BaseTaskRepository {
    /**
     * Passed to each PatchProxy.proxy call below together with a per-method number. Whenever the
     * returned result has isSupported set, the method returns that result, or just returns for
     * void methods, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a task id to that task's chunk list. It is filled by putChunkList, addChunk and a
     * getChunks miss, and key 0 is never stored. Access is guarded by synchronizing on the map
     * itself.
     */
    public final SparseArray<List<ChunkInfo>> chunkListMap = new SparseArray<>();
    /**
     * Maps a task id to that task's segments, keyed by a long. It is filled by putSegment and a
     * getSegment miss, key 0 is skipped, and the map is guarded by its own monitor.
     */
    public final SparseArray<Map<Long, CacheSegment>> segmentMap = new SparseArray<>();
    // ids evicted from entryMap; getEntry reloads them from the data source
    public final HashMap<Integer, Integer> unreadMap = new HashMap<>();

    /**
     * Returned as is by getEntries; no method here adds to it, and clearData leaves it alone.
     */
    public final List<AdContext> entries = new ArrayList<>();

    /**
     * The final true makes iteration follow access order, so each get or put moves the key to the
     * tail and the head is the least recently used id. removeEldestEntry runs after each put while
     * the caller still holds the entryMap lock. addToUnreadMap then takes the unreadMap lock
     * inside it, so the lock order is entryMap first, then unreadMap.
     */
    public final LinkedHashMap<Integer, AdContext> entryMap = new LinkedHashMap<Integer, AdContext>(0, 0.75F, true) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean removeEldestEntry(Map.Entry<Integer, AdContext> eldest) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{eldest}, this, changeQuickRedirect, false, 126097);
            if (result.isSupported) {
                return (Boolean)result.result;
            } else if (size() > CacheConfig.maxEntries) {
                Log.d("LruDownloadCache", StringHelper.newBuilder("will delete eldest key=").append(eldest.getKey()).toString());
                LruDownloadCache.this.addToUnreadMap((Integer)eldest.getKey());
                return true;
            } else {
                Log.d("LruDownloadCache", StringHelper.newBuilder("will add new to tail key=").append(eldest.getKey()).toString());
                return false;
            }
        }
    };

    /**
     * The backing repository that reads fall back to. Nothing in this class writes to it, so
     * status and progress changes stay in the cached objects.
     */
    public TaskRepository dataSource;

    public LruDownloadCache(TaskRepository source) {
        this.dataSource = source;
    }

    /**
     * Only the presence of the key is ever read, by isUnread; the stored 0 is never used.
     */
    private void addToUnreadMap(Integer key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 126107).isSupported) {
            return;
        }
        Log.d("LruDownloadCache", "addToUnreadMap+++++key=" + key);
        synchronized(this.unreadMap) {
            this.unreadMap.put(key, 0);
        }
    }

    /**
     * Replaces any map already stored for the task, and id 0 is ignored, so nothing is cached
     * under it. The map is kept by reference, so later changes made by the caller show through.
     */
    public final void addToSegmentMap(int key, Map<Long, CacheSegment> segmentList) {
        if (PatchProxy.proxy(new Object[]{key, segmentList}, this, changeQuickRedirect, false, 126126).isSupported) {
            return;
        }
        StringHelper.logWithNumber("addToLruSegmentListMap+++++key=", key, "LruDownloadCache");
        if (!(key == 0)) {
            synchronized(this.segmentMap) {
                this.segmentMap.put(key, segmentList);
            }
        }
    }

    /**
     * Same rules as addToSegmentMap: id 0 is skipped, and an existing list is replaced by the
     * given reference, which addChunk then appends to in place.
     */
    public final void addToChunkListMap(int key, List<ChunkInfo> chunkList) {
        if (PatchProxy.proxy(new Object[]{key, chunkList}, this, changeQuickRedirect, false, 126117).isSupported) {
            return;
        }
        StringHelper.logWithNumber("addToLruChunkListMap+++++key=", key, "LruDownloadCache");
        if (!(key == 0)) {
            synchronized(this.chunkListMap) {
                this.chunkListMap.put(key, chunkList);
            }
        }
    }

    /**
     * A memory-only lookup with no data source fallback; getChunks builds its fallback on top of
     * this.
     */
    public final List<ChunkInfo> getChunkList(Integer key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 126121);
        if (result.isSupported) {
            return (List)result.result;
        } else if (key == 0) {
            return null;
        } else {
            synchronized(this.chunkListMap) {
                return (List)this.chunkListMap.get(key);
            }
        }
    }

    /**
     * The lookup goes through getEntry, so an evicted record is reloaded first. An id that was
     * never cached gives null, and nothing changes.
     */
    @Override
    public AdContext reset(int id, long total) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, total}, this, changeQuickRedirect, false, 126120);
        AdContext context;
        if (result.isSupported) {
            context = (AdContext)result.result;
        } else {
            context = this.getEntry(id);
            if (context != null) {
                context.setOffset(total, false);
                context.setStatus(-3);
                context.needRestart = false;
                context.needPersist = false;
            }

        }
        return context;
    }

    /**
     * Even this read counts as an access and moves the id to the tail of the LRU order, which is
     * why it takes the entryMap lock just as the writers do.
     */
    public final AdContext getEntryFromMap(Integer key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 126102);
        if (result.isSupported) {
            return (AdContext)result.result;
        } else {
            synchronized(this.entryMap) {
                return (AdContext)this.entryMap.get(key);
            }
        }
    }

    /**
     * True only for ids evicted by removeEldestEntry and not yet reloaded, replaced or removed. Id
     * 0 always gives false without taking the lock.
     */
    public final boolean isUnread(Integer id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 126142);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else if (id == 0) {
            return false;
        } else {
            synchronized(this.unreadMap) {
                return this.unreadMap.containsKey(id);
            }
        }
    }

    /**
     * lastModified and eTag are overwritten unconditionally, even with null. mimeType is filled
     * only when the record has none and the new one is non-empty, so a known type is never
     * replaced. Example: an empty record type with argument "video/mp4" becomes "video/mp4"; a
     * record type of "video/mp4" with argument "text/html" stays "video/mp4".
     */
    @Override
    public AdContext updateTask(int id, long etag, String lastModified, String mimeType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, etag, lastModified, mimeType}, this, changeQuickRedirect, false, 126108);
        AdContext context;
        if (result.isSupported) {
            context = (AdContext)result.result;
        } else {
            context = this.getEntry(id);
            if (context != null) {
                context.lastModified = lastModified;
                context.eTag = etag;
                if (TextUtils.isEmpty(context.mimeType) && !TextUtils.isEmpty(mimeType)) {
                    context.mimeType = mimeType;
                }

                context.setStatus(3);
            }

        }
        return context;
    }

    /**
     * Sets status -7 in place. The returned object is the cached one, so callers share it with
     * every later lookup.
     */
    @Override
    public AdContext markCanceled(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 126135);
        AdContext context;
        if (result.isSupported) {
            context = (AdContext)result.result;
        } else {
            context = this.getEntry(id);
            if (context != null) {
                context.setStatus(-7);
            }

        }
        return context;
    }

    /**
     * Id 0 is skipped, matching the guards on the other maps.
     */
    public final void removeFromUnreadMap(Integer key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 126134).isSupported) {
            return;
        }
        Log.d("LruDownloadCache", "removeFromUnreadMap+++++key=" + key);
        if (!(key == 0)) {
            synchronized(this.unreadMap) {
                this.unreadMap.remove(key);
            }
        }
    }

    /**
     * Only the position field changes; offset and status stay as they were.
     */
    @Override
    public AdContext setPosition(int id, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, position}, this, changeQuickRedirect, false, 126125);
        AdContext context;
        if (result.isSupported) {
            context = (AdContext)result.result;
        } else {
            context = this.getEntry(id);
            if (context != null) {
                context.position = position;
            }

        }
        return context;
    }

    /**
     * Drops only the in-memory segment map, so a later getSegment loads it from dataSource again
     * if the source has one.
     */
    @Override
    public void removeSegment(int taskId) {
        if (!PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 126114).isSupported) {
            this.removeFromSegmentMap(taskId);
        }
    }

    /**
     * There is no 0 check here, but id 0 is never stored, so removing it has no effect.
     */
    private void removeFromSegmentMap(Integer key) {
        if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 126115).isSupported) {
            synchronized(this.segmentMap) {
                this.segmentMap.remove(key);
            }
        }
    }

    /**
     * Sets status 5 and clears needRestart but leaves the offset alone, unlike markPaused, which
     * also records one.
     */
    @Override
    public AdContext markStopped(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 126109);
        AdContext context;
        if (result.isSupported) {
            context = (AdContext)result.result;
        } else {
            context = this.getEntry(id);
            if (context != null) {
                context.setStatus(5);
                context.needRestart = false;
            }

        }
        return context;
    }

    /**
     * Always false, however many records are cached.
     */
    @Override
    public boolean isCacheFull() {
        return false;
    }

    /**
     * Not cached: each call queries dataSource. A null or empty url returns null without querying.
     */
    @Override
    public List<AdContext> findByUrl(String baseUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseUrl}, this, changeQuickRedirect, false, 126116);
        if (result.isSupported) {
            return (List)result.result;
        } else if (TextUtils.isEmpty(baseUrl)) {
            return null;
        } else {
            return this.dataSource.findByUrl(baseUrl);
        }
    }

    /**
     * Sets status 1 and nothing else; markDownloading later moves a record in this status to 4.
     */
    @Override
    public AdContext markWaiting(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 126147);
        AdContext context;
        if (result.isSupported) {
            context = (AdContext)result.result;
        } else {
            context = this.getEntry(id);
            if (context != null) {
                context.setStatus(1);
            }

        }
        return context;
    }

    /**
     * Returns whether a record for the id existed before the call, either cached or reloadable as
     * evicted; a null entry returns true. Example: if id 7 is cached, the call returns true; if id
     * 7 was never seen, it returns false. In both cases the given entry is then cached and id 7 is
     * cleared from unreadMap. The lookup may itself reload an evicted record from dataSource just
     * before that record is overwritten.
     */
    @Override
    public boolean replaceEntry(AdContext entry) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 126123);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else if (entry == null) {
            return true;
        } else {
            boolean isExist = this.getEntry(entry.getId()) != null;
            this.putEntryToMap(entry.getId(), entry);
            this.removeFromUnreadMap(entry.getId());
            return isExist;
        }
    }

    /**
     * getChunks may first load the list from dataSource and cache it. Only top-level chunks are
     * searched, and only the first one whose chunkId matches is updated; sub-chunks go through
     * updateSubChunkProgress.
     */
    @Override
    public void updateChunkProgress(int taskId, int chunkId, long progres) {
        if (PatchProxy.proxy(new Object[]{taskId, chunkId, progres}, this, changeQuickRedirect, false, 126146).isSupported) {
            return;
        }
        List<ChunkInfo> chunkList = this.getChunks(taskId);
        if (chunkList != null) {
            Iterator iterator = chunkList.iterator();

            while(iterator.hasNext()) {
                ChunkInfo chunk = (ChunkInfo)iterator.next();
                if (chunk != null && chunk.chunkId == chunkId) {
                    chunk.setProgress(progres);
                    break;
                }
            }

        }
    }

    /**
     * The offset is always stored, but status becomes 4 only from a status other than -3, -2, -1,
     * -7 and -4. A record last set by reset, markError, markPaused or markCanceled, or sitting at
     * -4, keeps its status. Example: after markWaiting (1) this moves the record to 4; after
     * markPaused (-1) it stays -1 with the new offset.
     */
    @Override
    public AdContext markDownloading(int id, long offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, offset}, this, changeQuickRedirect, false, 126100);
        AdContext context;
        if (result.isSupported) {
            context = (AdContext)result.result;
        } else {
            context = this.getEntry(id);
            if (context != null) {
                context.setOffset(offset, false);
                boolean isValid = context.getStatus() == -3 || context.getStatus() == -2;
                if (!isValid) {
                    isValid = context.getStatus() == -1 || context.getStatus() == -7;
                    if (!isValid && context.getStatus() != -4) {
                        context.setStatus(4);
                    }
                }
            }
        }
        return context;
    }

    /**
     * Does nothing; chunk progress is recorded only through updateChunkProgress and
     * updateSubChunkProgress.
     */
    @Override
    public void onProgressUpdate(int taskId, int chunkId, int subChunkId, int progress) {
    }

    /**
     * Always returns true, even for id 0, where addToSegmentMap stores nothing.
     */
    @Override
    public boolean putSegment(int taskId, Map<Long, CacheSegment> segmentList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskId, segmentList}, this, changeQuickRedirect, false, 126130);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            this.addToSegmentMap(taskId, segmentList);
            return true;
        }
    }

    /**
     * A null list leaves the current one in place. Otherwise the cached list is dropped and each
     * non-null chunk is re-added through addChunk, with its sub-chunks right after it, which
     * flattens the nesting. Example: [A with subs a1 and a2, null, B] yields A, a1, a2, B. Chunks
     * are filed under their own taskId, not the taskId argument.
     */
    @Override
    public void replaceChunkList(int taskId, List<ChunkInfo> newList) {
        if (!PatchProxy.proxy(new Object[]{taskId, newList}, this, changeQuickRedirect, false, 126148).isSupported) {
            if (newList != null) {
                this.removeChunkList(taskId);
                Iterator<ChunkInfo> it = newList.iterator();

                // The nested do-while loops skip null chunks and add each remaining one. They fall
                // through to the sub-chunk loop only when hasSubChunks() is true, and the method
                // returns once the iterator is exhausted.
                while(true) {
                    ChunkInfo chunk;
                    do {
                        do {
                            if (!it.hasNext()) {
                                return;
                            }

                            chunk = it.next();
                        } while(chunk == null);

                        this.addChunk(chunk);
                    } while(!chunk.hasSubChunks());

                    Iterator<ChunkInfo> subIterator = chunk.subChunks.iterator();

                    while(subIterator.hasNext()) {
                        ChunkInfo subChunk = subIterator.next();
                        this.addChunk(subChunk);
                    }
                }
            }
        }
    }

    /**
     * Checks memory first, then dataSource. A result from the source is cached, but a null is not,
     * so a task with no segments is queried again on every call.
     */
    @Override
    public Map<Long, CacheSegment> getSegment(int taskId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 126136);
        Map segments;
        if (result.isSupported) {
            segments = (Map)result.result;
        } else {
            segments = this.getSegmentFromMap(taskId);
            if (segments == null) {
                segments = this.dataSource.getSegment(taskId);
                if (segments == null) {
                    return null;
                }

                this.addToSegmentMap(taskId, segments);
            }

        }
        return segments;
    }

    /**
     * A memory-only read; id 0 gives null because it is never stored.
     */
    private Map<Long, CacheSegment> getSegmentFromMap(Integer key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 126143);
        if (result.isSupported) {
            return (Map)result.result;
        } else {
            synchronized(this.segmentMap) {
                return this.segmentMap.get(key);
            }
        }
    }

    /**
     * Clears only the four in-memory maps; dataSource and the entries list are untouched. Each map
     * is cleared under its own lock, one after another, so another thread may briefly see some
     * maps cleared and others not yet.
     */
    @Override
    public void clearData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126140).isSupported) {
            this.clearEntryMap();
            this.clearUnreadMap();
            this.clearChunkListMap();
            this.clearSegmentMap();
        }
    }

    private void clearEntryMap() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126119).isSupported) {
            synchronized(this.entryMap) {
                this.entryMap.clear();
            }
        }
    }

    private void clearUnreadMap() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126124).isSupported) {
            synchronized(this.unreadMap) {
                this.unreadMap.clear();
            }
        }
    }

    private void clearChunkListMap() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126149).isSupported) {
            synchronized(this.chunkListMap) {
                this.chunkListMap.clear();
            }
        }
    }

    private void clearSegmentMap() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126137).isSupported) {
            synchronized(this.segmentMap) {
                this.segmentMap.clear();
            }
        }
    }

    /**
     * The chunk is filed under chunk.taskId. Because this goes through getChunks, when no list is
     * cached a non-empty list from dataSource becomes the cache and the chunk is appended to it. A
     * new list is made only when that is missing or empty, and the append itself runs outside the
     * chunkListMap lock.
     */
    @Override
    public void addChunk(ChunkInfo chunk) {
        if (!PatchProxy.proxy(new Object[]{chunk}, this, changeQuickRedirect, false, 126122).isSupported) {
            int taskId = chunk.taskId;
            List<ChunkInfo> chunkList = this.getChunks(taskId);
            if (chunkList == null) {
                chunkList = new ArrayList();
                this.addToChunkListMap(taskId, chunkList);
            }

            ((List)chunkList).add(chunk);
        }
    }

    /**
     * Id 0 is never cached. The put may trigger removeEldestEntry and evict another id into
     * unreadMap.
     */
    public final void putEntryToMap(Integer key, AdContext cacheEntry) {
        if (!PatchProxy.proxy(new Object[]{key, cacheEntry}, this, changeQuickRedirect, false, 126105).isSupported) {
            if (!(key == 0)) {
                synchronized(this.entryMap) {
                    this.entryMap.put(key, cacheEntry);
                }
            }
        }
    }

    /**
     * Not cached; any exception from dataSource is printed and null is returned.
     */
    @Override
    public List<AdContext> queryByName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 126145);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            Object dbList = null;

            try {
                dbList = this.dataSource.queryByName(name);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return (List)dbList;
        }
    }

    /**
     * Returns a new list copied from the segment map's values, so changes to it do not reach the
     * cache. Returns null when getSegment finds nothing.
     */
    @Override
    public List<CacheSegment> getSegmentList(int taskId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 126128);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            Map<Long, CacheSegment> synchronizedMap = this.getSegment(taskId);
            return synchronizedMap == null ? null : new ArrayList(synchronizedMap.values());
        }
    }

    /**
     * Replaces, by reference, any list already cached for the task; id 0 is ignored.
     */
    @Override
    public void putChunkList(int taskId, List<ChunkInfo> chunks) {
        if (!PatchProxy.proxy(new Object[]{taskId, chunks}, this, changeQuickRedirect, false, 126098).isSupported) {
            this.addToChunkListMap(taskId, chunks);
        }
    }

    /**
     * Does nothing; loaded chunks enter the cache through putChunkList or getChunks instead.
     */
    @Override
    public void onChunksLoaded(int taskId, List<ChunkInfo> chunks) {
    }

    /**
     * Works like findByUrl: a null or empty key gives null, and anything else goes straight to
     * dataSource.
     */
    @Override
    public List<AdContext> findByKey(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 126103);
        if (result.isSupported) {
            return (List)result.result;
        } else if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            return this.dataSource.findByKey(key);
        }
    }

    /**
     * Records the offset and sets status -2. needRestart is left as it was, unlike in markPaused
     * and markStopped.
     */
    @Override
    public AdContext markError(int id, long offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, offset}, this, changeQuickRedirect, false, 126132);
        AdContext context;
        if (result.isSupported) {
            context = (AdContext)result.result;
        } else {
            context = this.getEntry(id);
            if (context != null) {
                context.setOffset(offset, false);
                context.setStatus(-2);
            }

        }
        return context;
    }

    /**
     * Always false.
     */
    @Override
    public boolean isPaused() {
        return false;
    }

    /**
     * Drops every in-memory trace of the task: the record, chunk list, segment map and unread
     * mark. dataSource is not changed, so a later getChunks or getSegment can load from it again.
     * getEntry, however, returns null because the unread mark is gone. Always returns true.
     */
    @Override
    public boolean removeTask(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 126111);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            this.removeEntryById(id);
            this.removeChunkList(id);
            this.removeSegment(id);
            this.removeFromUnreadMap(id);
            return true;
        }
    }

    /**
     * An uncached pass-through to dataSource.
     */
    @Override
    public List<AdContext> getAllEntries() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126131);
        return result.isSupported ? (List)result.result : this.dataSource.getAllEntries();
    }

    /**
     * Checks memory first, then dataSource. A null or empty list from the source is not cached and
     * gives null; a non-empty one is cached. If the source throws, the exception is printed and
     * null is returned, since chunkList is still null at that point. An empty list stored earlier
     * through putChunkList is returned as is.
     */
    @Override
    public List<ChunkInfo> getChunks(int taskId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 126099);
        if (result.isSupported) {
            return (List)result.result;
        } else {
            Object chunkList = null;

            try {
                chunkList = this.getChunkList(taskId);
                if (chunkList == null) {
                    chunkList = this.dataSource.getChunks(taskId);
                    if (chunkList == null || ((List)chunkList).size() <= 0) {
                        return null;
                    }

                    this.addToChunkListMap(taskId, (List)chunkList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return (List)chunkList;
        }
    }

    /**
     * Memory only; as with removeSegment, the list can be reloaded from dataSource later.
     */
    @Override
    public void removeChunkList(int taskId) {
        if (!PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 126144).isSupported) {
            this.removeFromChunkListMap(taskId);
        }
    }

    private void removeFromChunkListMap(Integer key) {
        if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 126110).isSupported) {
            Log.d("LruDownloadCache", "removeFromLruChunkListMap+++++key=" + key);
            if (key != 0) {
                synchronized(this.chunkListMap) {
                    this.chunkListMap.remove(key);
                }
            }
        }
    }

    /**
     * Also clears the unread mark, so getEntry cannot reload the id afterwards. Always returns
     * true.
     */
    @Override
    public boolean removeEntryById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 126141);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            this.removeEntryFromMap(id);
            this.removeFromUnreadMap(id);
            return true;
        }
    }

    private void removeEntryFromMap(Integer key) {
        if (!PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 126127).isSupported) {
            synchronized(this.entryMap) {
                this.entryMap.remove(key);
            }
        }
    }

    /**
     * getChunks may load the list from dataSource first; nothing happens when it returns null.
     */
    @Override
    public void updateSubChunkProgress(int taskId, int chunkId, int subChunkId, long progress) {
        if (PatchProxy.proxy(new Object[]{taskId, chunkId, subChunkId, progress}, this, changeQuickRedirect, false, 126101).isSupported) {
            return;
        }
        List<ChunkInfo> chunkList = this.getChunks(taskId);
        if (chunkList != null) {
            Iterator iterator = chunkList.iterator();

            search:
            while(true) {
                ChunkInfo chunk;
                do {
                    if (!iterator.hasNext()) {
                        break search;
                    }

                    chunk = (ChunkInfo)iterator.next();
                } while(chunk == null);

                // The match is on subChunkId at the top level, and then on chunkId among that
                // chunk's sub-chunks. It also only proceeds when hasSubChunks() is true. The
                // search stops at the first top-level match, whether or not a sub-chunk was
                // updated.
                if (chunk.chunkId == subChunkId && chunk.hasSubChunks()) {
                    List<ChunkInfo> subChunks = chunk.subChunks;
                    if (subChunks != null) {
                        Iterator subIterator = subChunks.iterator();

                        while(subIterator.hasNext()) {
                            ChunkInfo subChunk = (ChunkInfo)subIterator.next();
                            if (subChunk != null && subChunk.chunkId == chunkId) {
                                subChunk.setProgress(progress);
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }

    }

    /**
     * Records the offset, sets status -1 and clears needRestart; markDownloading will not move a
     * record out of -1.
     */
    @Override
    public AdContext markPaused(int id, long offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, offset}, this, changeQuickRedirect, false, 126112);
        AdContext context;
        if (result.isSupported) {
            context = (AdContext)result.result;
        } else {
            context = this.getEntry(id);
            if (context != null) {
                context.setOffset(offset, false);
                context.setStatus(-1);
                context.needRestart = false;
            }

        }
        return context;
    }

    /**
     * Sets status 2 only; the offset is unchanged.
     */
    @Override
    public AdContext markFinished(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 126118);
        AdContext context;
        if (result.isSupported) {
            context = (AdContext)result.result;
        } else {
            context = this.getEntry(id);
            if (context != null) {
                context.setStatus(2);
            }

        }
        return context;
    }

    /**
     * Unlike replaceEntry, this stores directly without first looking up an existing record, so it
     * neither reports nor reloads one.
     */
    @Override
    public void putEntry(AdContext cacheEntry) {
        if (!PatchProxy.proxy(new Object[]{cacheEntry}, this, changeQuickRedirect, false, 126129).isSupported) {
            this.putEntryToMap(cacheEntry.getId(), cacheEntry);
            this.removeFromUnreadMap(cacheEntry.getId());
        }
    }

    /**
     * Behaves like replaceEntry, with its result dropped.
     */
    @Override
    public void addEntry(AdContext cacheEntry) {
        if (!PatchProxy.proxy(new Object[]{cacheEntry}, this, changeQuickRedirect, false, 126104).isSupported) {
            this.replaceEntry(cacheEntry);
        }
    }

    /**
     * Ids that are neither cached nor marked unread return null without asking dataSource, so a
     * record must first enter through putEntry, replaceEntry or addEntry. The unread mark is
     * cleared even when the source returns null, so a failed reload is not retried. Exceptions are
     * printed and whatever was found before them is returned.
     */
    @Override
    public AdContext getEntry(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 126139);
        if (result.isSupported) {
            return (AdContext)result.result;
        } else {
            Object entry = null;

            try {
                entry = this.getEntryFromMap(id);
                // an evicted entry is reloaded from the data source and cached again
                if (entry == null && this.isUnread(id)) {
                    entry = this.dataSource.getEntry(id);
                    if (entry != null) {
                        this.putEntryToMap(id, (AdContext)entry);
                    }

                    this.removeFromUnreadMap(id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return (AdContext)entry;
        }
    }

    /**
     * Does nothing; chunks change only through the chunk and progress methods above.
     */
    @Override
    public void updateChunk(ChunkInfo chunk) {
    }

    /**
     * Does nothing; the ready flag is not kept by this class.
     */
    @Override
    public void setReady(boolean ready) {
    }

    @Override
    public List<AdContext> getEntries() {
        return this.entries;
    }

    /**
     * Comes from the app-wide provider, used as a PathConfig; returns null when no provider is
     * set.
     */
    @Override
    public List<String> getCachePaths() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126133);
        if (result.isSupported) {
            return (List)result.result;
        }
        CachePathProvider provider = AppEnv.getCachePathProvider();
        if (provider != null) {
            return ((PathConfig)provider).getPaths();
        }
        return null;
    }

    /**
     * Returns the live map, not a copy, so outside code sees later changes and should synchronize
     * on it, as this class does.
     */
    @Override
    public HashMap<Integer, Integer> getUnreadMap() {
        return this.unreadMap;
    }
}
