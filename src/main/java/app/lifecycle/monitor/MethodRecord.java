package app.lifecycle.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The type Method record.
 */
public class MethodRecord {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The Type.
     */
    public int type;

    /**
     * The Method id.
     */
    public int methodId;

    /**
     * The Version.
     */
    public int version = 1;

    /**
     * The Flags.
     */
    public int flags = 0;

    /**
     * The Thread id.
     */
    public int threadId;

    /**
     * The Timestamp.
     */
    public long timestamp;


    /**
     * Instantiates a new Method record.
     *
     * @param methodId  the method id
     * @param threadId  the thread id
     * @param timestamp the timestamp
     * @param type      the type
     */
    public MethodRecord(int methodId, int threadId, long timestamp, int type) {
        this.methodId = methodId;
        this.threadId = threadId;
        this.type = type;
        this.timestamp = timestamp;
    }

    /**
     * 比较的时候 只需判断两点
     * 1 类型相同
     * 2 方法id相同
     */
    @Override
    public boolean equals(Object obj) {
        // Equality uses only methodId and type; thread, timestamp, version and flags are ignored,
        // so two calls of one method on different threads compare equal.
        if (obj instanceof MethodRecord) {
            return ((MethodRecord) obj).methodId == methodId && ((MethodRecord) obj).type == type;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Returns a patched value when a patch is installed, else falls through to a hash of
        // methodId and type.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93632);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // This hash uses the same fields as equals, so equal records hash alike.
        return 31 * methodId + type;
    }

    /**
     * To string string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93635);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Comma-joined order is type, methodId, version, threadId, timestamp; flags is left out.
        // Example: type 1, id 42, version 1, thread 7, time 1000 gives "1,42,1,7,1000".
        return type + "," + methodId + "," + version + "," + threadId + "," + timestamp;
    }
}
