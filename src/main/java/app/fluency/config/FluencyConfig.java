/*
 * Carries fluency-monitoring settings as public mutable fields: switches for stack sampling,
 * tracing, stack dumps, graphics monitoring and per-kind uploads, plus a block mode, a trace tag
 * and several thresholds. Nothing is initialized here, so each field holds its Java default (false
 * or 0) until a caller assigns it. The only behavior is toString, which renders every field into
 * one line for logging.
 */
package app.fluency.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

public class FluencyConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long atraceTag;
    public boolean blockDumpStackEnable;
    public boolean blockEnableUpload;
    public int blockMonitorMode;
    public long blockThreshold;
    public boolean dropEnableUpload;
    public boolean dropSlowMethodSwitch;
    public boolean enableGfxMonitor;
    public boolean enableSlowMethodDump;
    public boolean enableStackSampling;
    public boolean enableTrace;
    public boolean fpsEnableUpload;
    public boolean seriousBlockEnableUpload;
    public long seriousBlockThreshold;
    public long slowMethodDropThreshold;
    public boolean slowMethodEnableUpload;

    @Override
    public String toString() {
        // When a Robust hot patch is installed for this method, its string is returned and the
        // formatting below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93699);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Fields are written in a fixed order that differs from declaration order, starting with
        // enableStackSampling, so a new field must be added here by hand to show up in the output.
        StringBuilder sb = LiveUtils.newStringBuilder("FluencyConfig{enableStackSampling=");
        sb.append(this.enableStackSampling);
        sb.append(", enableTrace=");
        sb.append(this.enableTrace);
        sb.append(", atraceTag=");
        sb.append(this.atraceTag);
        sb.append(", blockDumpStackEnable=");
        sb.append(this.blockDumpStackEnable);
        sb.append(", enableGfxMonitor=");
        sb.append(this.enableGfxMonitor);
        sb.append(", blockMonitorMode=");
        sb.append(this.blockMonitorMode);
        sb.append(", seriousBlockEnableUpload=");
        sb.append(this.seriousBlockEnableUpload);
        sb.append(", seriousBlockThreshold=");
        sb.append(this.seriousBlockThreshold);
        sb.append(", slowMethodEnableUpload=");
        sb.append(this.slowMethodEnableUpload);
        sb.append(", dropEnableUpload=");
        sb.append(this.dropEnableUpload);
        sb.append(", fpsEnableUpload=");
        sb.append(this.fpsEnableUpload);
        sb.append(", blockThreshold=");
        sb.append(this.blockThreshold);
        sb.append(", slowMethodDropThreshold=");
        sb.append(this.slowMethodDropThreshold);
        sb.append(", blockEnableUpload=");
        sb.append(this.blockEnableUpload);
        sb.append(", dropSlowMethodSwitch=");
        // The last field and the closing brace go through LiveUtils.appendBoolAndChar, whose
        // result is the returned string.
        return LiveUtils.appendBoolAndChar(sb, this.dropSlowMethodSwitch, '}');
    }
}
