/*
 * Holds the CPU monitor's tunable settings as public mutable fields (three intervals and an upload
 * switch), along with a shared volatile default instance. toString prints every field in a fixed
 * order.
 */
package app.cpu.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CpuConfig {
    /**
     * Patch redirect checked by toString; when a patch supports the call, its result is returned
     * instead of the built string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The class fixes no units; the defaults keep a 1:5:10 ratio of 120 front, 600 back and 1200
     * monitor.
     */
    public long frontCollectInterval = 120L;
    public long backCollectInterval = 600L;
    public long monitorInterval = 1200L;
    public boolean enableUpload = false;

    /** The config the CPU monitor starts with (CpuMonitorImpl): the default intervals. */
    public static volatile CpuConfig defaultConfig = new CpuConfig();
    

    public CpuConfig() {
    }

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95204);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("CpuConfig{");
            builder.append("mFrontCollectInterval=");
            builder.append(this.frontCollectInterval);
            builder.append(", mBackCollectInterval=");
            builder.append(this.backCollectInterval);
            builder.append(", mMonitorInterval=");
            builder.append(this.monitorInterval);
            builder.append(", mEnableUpload=");
            builder.append(this.enableUpload);
            builder.append('}');
            return builder.toString();
        }
    }
}
