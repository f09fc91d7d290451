/*
 * A SwitchGate that answers queries from app-wide configuration: isEnabledFor, isSamplingOn and
 * isSwitchOn read SwitchConfig, and the other three forward to the matching ApmDelegate switch.
 * Each method first checks its own patch hook; isEnabledFor and isSwitchOn also check
 * SwitchConfig's hook before they read its fields.
 */
package app.zalvavex;

import com.bytedance.apm.internal.ApmDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.config.SwitchConfig;
import app.switches.SwitchGate;

public class ZalvaVexGate implements SwitchGate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // app.switches.SwitchGate
    public boolean isEnabledFor(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 94361);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        SwitchConfig switchConfig = SwitchConfig.getInstance();
        // SwitchConfig's hook is consulted with the same arguments, so an answer it supplies also
        // decides this gate's answer.
        PatchProxyResult configProxy = PatchProxy.proxy(new Object[]{str, str2}, switchConfig, SwitchConfig.changeQuickRedirect, false, 94109);
        if (configProxy.isSupported) {
            return ((Boolean) configProxy.result).booleanValue();
        }
        // A missing or null entry for the first key counts as off and does not throw.
        Boolean enabled = switchConfig.enabledStates.get(str);
        // a value of 1 under the second key in the config also enables it
        boolean configured = switchConfig.enabledConfig != null && switchConfig.enabledConfig.optInt(str2) == 1;
        // Either source enables it: if enabledStates maps the first key to false but the config
        // holds 1 under the second key, the result is true; with no config object and no entry, it
        // is false.
        return (enabled != null && enabled.booleanValue()) || configured;
    }

    @Override // app.switches.SwitchGate
    public boolean isSamplingOn(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 94363);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Hands the whole check to SwitchConfig's own isSamplingOn.
        return SwitchConfig.getInstance().isSamplingOn(str);
    }

    @Override // app.switches.SwitchGate
    public boolean isSwitchOn(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 94365);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        SwitchConfig switchConfig = SwitchConfig.getInstance();
        PatchProxyResult configProxy = PatchProxy.proxy(new Object[]{str}, switchConfig, SwitchConfig.changeQuickRedirect, false, 94117);
        if (configProxy.isSupported) {
            return ((Boolean) configProxy.result).booleanValue();
        }
        Boolean state = switchConfig.switchStates.get(str);
        // Unboxed only after the null check, so an unknown name yields false instead of throwing.
        return state != null && state.booleanValue();
    }

    @Override // app.switches.SwitchGate
    public boolean isMetricsEnabled(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 94364);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return ApmDelegate.getInstance().getMetricsTypeSwitch(str);
    }

    @Override // app.switches.SwitchGate
    public boolean getLogTypeSwitch(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 94360);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return ApmDelegate.getInstance().getLogTypeSwitch(str);
    }

    @Override // app.switches.SwitchGate
    public boolean getServiceSwitch(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 94362);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The interface's getServiceSwitch is answered by getServiceNameSwitch.
        return ApmDelegate.getInstance().getServiceNameSwitch(str);
    }
}
