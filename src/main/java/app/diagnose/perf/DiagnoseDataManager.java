/*
 * Collects diagnostic samples, held as JSON objects, into separate queues in time order, with one
 * manager shared across the process. addDiagnoseData picks a queue by each sample's
 * diagnoseDataType and locks that queue. addAndExpire then stamps the sample with addTime, evicts
 * stale entries from the head and appends the sample. DiagnoseEngine copies these queues under the
 * same per-queue locks, and reset empties them all.
 */
package app.diagnose.perf;

import com.bytedance.android.livesdkapi.service.IDiagnoseDataManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.logging.LogUtils;

import java.util.LinkedList;

import org.json.JSONObject;

public class DiagnoseDataManager implements IDiagnoseDataManager {
    /**
     * Passed to each PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns the proxy's result, or just stops, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked creation in getInstance hands other threads a fully built
     * manager.
     */
    public static volatile DiagnoseDataManager instance;
    public boolean inited;
    public boolean isAnchor;
    /**
     * Age limit for addAndExpire in milliseconds; 300000 ms is five minutes.
     */
    public long expireMillis;
    public final LinkedList<JSONObject> basicDataQueue;
    public final LinkedList<JSONObject> extraQueue;
    public final LinkedList<JSONObject> queueOne;
    public final LinkedList<JSONObject> queueTwo;
    public final LinkedList<JSONObject> queueThree;

    public static DiagnoseDataManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56930);
        if (proxyResult.isSupported) {
            return (DiagnoseDataManager) proxyResult.result;
        }
        // Checked without the lock first and again inside it, so two threads racing here still
        // create only one manager.
        if (instance == null) {
            synchronized (DiagnoseDataManager.class) {
                if (instance == null) {
                    instance = new DiagnoseDataManager();
                }
            }
        }
        return instance;
    }

    public DiagnoseDataManager() {
        this.isAnchor = false;
        this.inited = false;
        this.expireMillis = 300000L;
        this.basicDataQueue = new LinkedList<>();
        this.extraQueue = new LinkedList<>();
        this.queueOne = new LinkedList<>();
        this.queueTwo = new LinkedList<>();
        this.queueThree = new LinkedList<>();
    }

    @Override
    public boolean isInit() {
        return inited;
    }

    @Override
    public void addDiagnoseData(JSONObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 56932).isSupported) {
            return;
        }
        try {
            // getInt throws when the key is missing or not numeric; the catch logs it and the
            // sample is dropped. Types other than 0 to 3 are ignored.
            switch (data.getInt("diagnoseDataType")) {
                case 0:
                    synchronized (this.basicDataQueue) {
                        addAndExpire(this.basicDataQueue, data);
                    }
                    return;
                case 1:
                    synchronized (this.queueOne) {
                        addAndExpire(this.queueOne, data);
                    }
                    return;
                case 2:
                    synchronized (this.queueTwo) {
                        addAndExpire(this.queueTwo, data);
                    }
                    return;
                case 3:
                    synchronized (this.queueThree) {
                        addAndExpire(this.queueThree, data);
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception ex) {
            LogUtils.errorThrowable("DiagnoseIDiagnoseDataManager", ex);
        }
    }

    /**
     * Expects the caller to hold the queue's lock, as addDiagnoseData does, since LinkedList is
     * not thread-safe.
     */
    public void addAndExpire(LinkedList<JSONObject> queue, JSONObject data) {
        boolean isExpire = false;
        if (PatchProxy.proxy(new Object[]{queue, data}, this, changeQuickRedirect, false, 56931).isSupported) {
            return;
        }
        try {
            long currentTime = System.currentTimeMillis();
            // Mutates the caller's object; this stamp is what expiry here and in
            // DiagnoseEngine.expireOldData compares against.
            data.put("addTime", currentTime);
            // Only the head is inspected, which relies on entries sitting in addTime order; the
            // first fresh or null entry stops eviction. Example: now 302000 and head addTime 1000
            // give 301000 > 300000, so the head goes; a gap of exactly 300000 stays.
            while (!queue.isEmpty() && !isExpire) {
                JSONObject json = queue.peek();
                if (json == null) {
                    isExpire = true;
                } else if ((currentTime - json.optLong("addTime")) > this.expireMillis) {
                    queue.poll();
                } else {
                    isExpire = true;
                }
            }
            queue.add(data);
        } catch (Exception e) {
            LogUtils.errorThrowable("DiagnoseIDiagnoseDataManager", e);
        }
    }

    /** Drops every collected sample; the manager counts as not set up until it is again. */
    public void reset() {
        this.inited = false;
        synchronized (this.basicDataQueue) {
            this.basicDataQueue.clear();
        }
        synchronized (this.extraQueue) {
            this.extraQueue.clear();
        }
        synchronized (this.queueOne) {
            this.queueOne.clear();
        }
        synchronized (this.queueTwo) {
            this.queueTwo.clear();
        }
        synchronized (this.queueThree) {
            this.queueThree.clear();
        }
    }
}
