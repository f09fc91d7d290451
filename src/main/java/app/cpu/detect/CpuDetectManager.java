package app.cpu.detect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.cpu.DeviceInfoProvider;
import app.lifecycle.state.AppStateWatcher;

/**
 * Singleton holding an AppStateWatcher and enabled/running flags.
 */
public class CpuDetectManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AppStateWatcher detector;
    public boolean enabled;
    public boolean running;

    public CpuDetectManager() {
        this.detector = new AppStateWatcher();
    }

    /**
     * Lazy holder idiom: the instance is built on first access with JVM class-init thread safety,
     * unless a patch returns its own.
     */
    public static CpuDetectManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 95215);
        return result.isSupported ? (CpuDetectManager)result.result : InstanceHolder.instance;
    }

    /**
     * Reads the app's current scenes into DeviceInfoProvider, so the next CPU check compares against
     * the limits of the scene the app is in now.
     */
    public void injectData() {
        DeviceInfoProvider.getInstance().getCurrentScene();
    }

    public static final class InstanceHolder {
        public static final CpuDetectManager instance = new CpuDetectManager();
    }
}
