/*
 * Load-finish listener that supplies no data: getSessionId and getCommonParams both return null,
 * and the settings argument is discarded.
 */
package app.task.callback2;

import java.util.Map;

public class NullParamsProvider implements MonitorSettings.LoadFinishListener {
    public NullParamsProvider(MonitorSettings monitorSettings) {
    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public Map<String, String> getCommonParams() {
        return null;
    }
}
