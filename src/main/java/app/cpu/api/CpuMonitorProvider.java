/*
 * Static entry point for the shared CPU monitor. It returns null for a null context, and otherwise
 * returns the process-wide CpuMonitorImpl singleton, unless a PatchProxy redirect supplies the
 * result.
 */
package app.cpu.api;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.cpu.impl.CpuMonitorImpl;

/**
 * CPU 监控模块获取类
 * 使用方式：
 * CpuMonitor cpuMonitor = CpuMonitorProvider.getCpuMonitor(context);
 */

public class CpuMonitorProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CpuMonitorProvider() {
    }

    public static CpuMonitor getCpuMonitor(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 120621);
        if (proxy.isSupported) {
            return (CpuMonitor) proxy.result;
        }
        // Checked here because the CpuMonitorImpl constructor calls getApplicationContext on the
        // context.
        if (context == null) {
            return null;
        }
        return CpuMonitorImpl.getInstance(context);
    }
}
