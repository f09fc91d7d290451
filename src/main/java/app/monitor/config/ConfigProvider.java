/*
 * Contract for configuration sources: they are set up with a Context, hand out a WebMonitorConfig,
 * and clear their state through reset.
 */
package app.monitor.config;

import android.content.Context;

public interface ConfigProvider {
    void init(Context context);

    WebMonitorConfig getConfig();

    void reset();
}
