package app.cpu.impl.abnormal;

import java.util.HashMap;

import app.cpu.DeviceInfoProvider;
import app.cpu.api.CpuMonitor;
import app.cpu.config.CpuExceptionConfig;
import app.cpu.detect.CpuExceptionChecker;
import app.foreground.ForegroundMonitor;
import app.service.locator.ServiceManager;

/**
 * Judges the process's CPU speed against the exception limits (CpuExceptionConfig): the limit of
 * the app's scene, else the process limit of the foreground or background.
 */
public class AbnormalChecker {

    public final CpuMonitor monitor;
    /** The limits; the scene maps start empty, so only the process limits apply until set. */
    public CpuExceptionConfig config = new CpuExceptionConfig();

    public AbnormalChecker(CpuMonitor monitor) {
        this.monitor = monitor;
        config.backSceneMaxSpeedMap = new HashMap<>();
        config.foreSceneMaxSpeedMap = new HashMap<>();
    }

    /** Whether cpuSpeed (cores fully busy) is above the limit for where the app is now. */
    public boolean isAbnormalProcess(float cpuSpeed) {
        // Reads the scenes again, so the scene limits are those of the page shown now.
        DeviceInfoProvider.getInstance().getCurrentScene();
        ForegroundMonitor foreground = ServiceManager.getService(ForegroundMonitor.class);
        boolean background = foreground != null && !foreground.isForeground();
        return CpuExceptionChecker.exceedsThreshold(config, cpuSpeed, background);
    }

    /** Whether the exception checks are switched on (the config is open). */
    public boolean isSampleEnvironment() {
        return config.isOpen;
    }
}
