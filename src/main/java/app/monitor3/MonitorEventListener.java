package app.monitor3;

import org.json.JSONObject;

/**
 * Receives monitor events split into common params, filter dimensions and metrics.
 */
public interface MonitorEventListener {
    /**
     * 监控事件
     *
     * @param name       事件名称，一个约定的名称
     * @param common     公参
     * @param filters    参数描述
     * @param metrics    指标
     */
    void monitorEvent(String name, JSONObject common, JSONObject filters, JSONObject metrics);

}
