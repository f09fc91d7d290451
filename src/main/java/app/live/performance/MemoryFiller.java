/*
 * Fills sixteen mem_ keys of the report map from VideoMeta fields, each scaled down by 1024 twice
 * and written as double text. Each source field is read once, and only these keys are touched,
 * leaving other callbacks' keys alone.
 */
package app.live.performance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

public class MemoryFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        // A supported PatchProxy redirect skips the body, and a null model writes no mem_ keys.
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82609).isSupported) {
            return;
        }
        if (model != null) {
            // Dividing by 1024.0 forces floating-point math, so fractions survive: 3145728 becomes
            // "3.0" and 524288 becomes "0.5", whereas integer division would give 0 for the
            // latter.
            out.put("mem_pss_total", String.valueOf(model.bufferTime / 1024.0 / 1024.0));
            out.put("mem_java_total", String.valueOf(model.loadTime / 1024.0 / 1024.0));
            out.put("mem_java_free", String.valueOf(model.firstFrameTime / 1024.0 / 1024.0));
            out.put("mem_java_used", String.valueOf(model.renderTime / 1024.0 / 1024.0));

            // The second group uses the same two-step scaling, so 1048576 gives "1.0".
            out.put("mem_pss_dalvik", String.valueOf(model.stallCount / 1024.0 / 1024.0));
            out.put("mem_pss_native", String.valueOf(model.seekCount / 1024.0 / 1024.0));
            out.put("mem_sum_graphics", String.valueOf(model.width / 1024.0 / 1024.0));
            out.put("mem_sum_system", String.valueOf(model.dropCount / 1024.0 / 1024.0));
            out.put("mem_java_lave", String.valueOf(model.pauseTime / 1024.0 / 1024.0));
            out.put("mem_native_lave", String.valueOf(model.resumeTime / 1024.0 / 1024.0));
            out.put("mem_sum_native", String.valueOf(model.position / 1024.0 / 1024.0));
            out.put("mem_sum_java", String.valueOf(model.duration / 1024.0 / 1024.0));
            out.put("mem_sum_code", String.valueOf(model.height / 1024.0 / 1024.0));
            out.put("mem_sum_stack", String.valueOf(model.frameCount / 1024.0 / 1024.0));
            out.put("mem_sum_other", String.valueOf(model.sizeBytes / 1024.0 / 1024.0));
            out.put("mem_vmsize", String.valueOf(model.decodeTime / 1024.0 / 1024.0));
        }
    }
}
