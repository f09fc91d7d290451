/*
 * Holds the on/off switches of the web monitor as public mutable booleans, each defaulting to
 * true, and renders them as text for logging.
 */
package app.monitor.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WebMonitorConfig {
    /**
     * 总开关
     */
    public boolean enableMonitor = true;
    /**
     * 开启js blank上报
     */
    public boolean enableBlank = true;
    /**
     * 开启api fetch上报
     */
    public boolean enableFetch = true;
    /**
     * 开启jsb上报
     */
    public boolean enableJSB = true;
    /**
     * 开启js注入功能
     */
    public boolean enableInjectJS = true;


    @Override
    public String toString() {
        // A supported redirect hook result is returned instead of the string built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90989);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Reads the fields at call time, so a default instance gives
        // WebMonitorConfig{enableMonitor=true, enableBlank=true, enableFetch=true, enableJSB=true,
        // enableInjectJS=true}, and later changes to the public fields show up.
        return "WebMonitorConfig{" +
                "enableMonitor=" + enableMonitor +
                ", enableBlank=" + enableBlank +
                ", enableFetch=" + enableFetch +
                ", enableJSB=" + enableJSB +
                ", enableInjectJS=" + enableInjectJS +
                '}';
    }

    /**
     * Hook passed to PatchProxy.proxy by toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
