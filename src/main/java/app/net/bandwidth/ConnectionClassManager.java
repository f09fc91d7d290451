/*
 * Provides one shared ConnectionClassManager, a BandwidthCallback that callers reach only through
 * the nested holder.
 */
package app.net.bandwidth;

/**
 * 连接带宽管理
 */
public class ConnectionClassManager extends BandwidthCallback {
    private ConnectionClassManager() {
    }

    public static class ManagerHolder {
        public static final ConnectionClassManager INSTANCE = new ConnectionClassManager();
    }
}
