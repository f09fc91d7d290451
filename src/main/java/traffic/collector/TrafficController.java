/*
 * Contract for connecting to a traffic transport, applying config, and forwarding messages and
 * state reports.
 */
package traffic.collector;

import traffic.config.TrafficConfig;

public interface TrafficController {
    void connect(boolean delay, boolean async);
    void updateConfig(TrafficConfig config);
    void recordMessage(String msg);
    void reportState(String message, boolean force);
}
