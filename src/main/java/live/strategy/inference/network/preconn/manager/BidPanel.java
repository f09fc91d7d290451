package live.strategy.inference.network.preconn.manager;

import com.ss.videoarch.strategy.inferenceEngine.networkStrategy.LSPreconnTask;

import java.util.HashMap;
import java.util.Map;

/**
 * The stream pre-connection manager (log tag LSPreconnManager): the hosts being pre-connected, each
 * with the address its connection reached. LSPreconnTask drops a host whose connection failed.
 */
public class BidPanel {

    /** Guarded by itself. */
    public final Map<String, PreconnInfo> hostInfoMap = new HashMap<>();

    public static class PreconnInfo {
        public String ip;
    }

    /** The callback a pre-connection task reports to: it carries the manager. */
    public static class PreconnCallback implements LSPreconnTask.ConnectCallback {
        public final BidPanel manager;

        public PreconnCallback(BidPanel manager) {
            this.manager = manager;
        }
    }
}
