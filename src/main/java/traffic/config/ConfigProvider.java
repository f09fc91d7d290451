/*
 * Supplies the current TrafficConfig to callers through one getter.
 */
package traffic.config;

public interface ConfigProvider {
    TrafficConfig getConfig();
}
