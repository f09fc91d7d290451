package app.cpu.impl.thermal;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import app.cpu.api.CpuMonitor;
import app.cpu.impl.BaseCpuComponent;

/**
 * The device's thermal status (PowerManager.THERMAL_STATUS_*, 0 = none); start() follows its
 * changes. Android before 10 reports none.
 */
public class ThermalSampler extends BaseCpuComponent {

    public final PowerManager powerManager;
    public volatile int thermalStatus;
    public boolean started;
    public PowerManager.OnThermalStatusChangedListener listener;

    public ThermalSampler(Context context, CpuMonitor monitor) {
        super(context, monitor);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public synchronized void start() {
        if (started || powerManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        started = true;
        thermalStatus = powerManager.getCurrentThermalStatus();
        listener = status -> thermalStatus = status;
        powerManager.addThermalStatusListener(listener);
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        powerManager.removeThermalStatusListener(listener);
    }

    public int getThermalStatus() {
        if (!started && powerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return powerManager.getCurrentThermalStatus();
        }
        return thermalStatus;
    }
}
