/*
 * Copies stall and frame-rate figures from a VideoMeta into a report map as strings, keyed by
 * report field name. A null model leaves the map untouched, and otherwise each put overwrites any
 * earlier value. It also sets has_stall to "1" when either the video or the UI stall count is
 * above zero, and sums video and UI counts and durations. For example, counts of 2 and 0 give
 * has_stall "1" and a count sum of 2.
 */
package app.monitor.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.battery.BatteryCallback;
import app.battery.VideoMeta;

import java.util.Map;

public class StallStatsFiller implements BatteryCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(Map<String, String> out, VideoMeta model) {
        if (PatchProxy.proxy(new Object[]{out, model}, this, changeQuickRedirect, false, 82579).isSupported) {
            return;
        }
        if (model != null) {
            // The average frame rate is taken from the angle field as it is.
            out.put("avg_fps", String.valueOf(model.angle));
            //视频渲染卡顿次数
            out.put("video_stall_count", String.valueOf(model.updatedAt));
            //视频渲染卡顿总时长
            out.put("video_stall_duration", String.valueOf(model.brightness));
            //UI线程总卡顿次数
            out.put("total_drop_count", String.valueOf(model.createdAt));
            //UI线程总卡顿总时长
            out.put("total_drop_time", String.valueOf(model.progress));

            // These are the same values as total_drop_count and total_drop_time, written again
            // under the ui_stall names.
            out.put("ui_stall_count", String.valueOf(model.createdAt));
            out.put("ui_stall_duration", String.valueOf(model.progress));
            // The three total rates are copied straight from offsetX, offsetY and scaleX, with
            // nothing computed here.
            out.put("video_ui_total_stall_rate", String.valueOf(model.offsetX));
            out.put("ui_total_stall_rate", String.valueOf(model.offsetY));
            out.put("video_total_stall_rate", String.valueOf(model.scaleX));
            //卡顿等级细化 (轻/中/重)
            out.put("ui_slight_stall_rate", String.valueOf(model.scaleY));
            out.put("ui_moderate_stall_rate", String.valueOf(model.rotation));
            out.put("ui_serious_stall_rate", String.valueOf(model.pivotX));



            //卡顿状态字段
            out.put("has_stall", (model.updatedAt > 0 || model.createdAt > 0) ? "1" : "0");
            //视频渲染与UI合并卡顿总时长
            out.put("ui_stall_duration_sum", String.valueOf(model.brightness + model.progress));
            //视频渲染与UI合并卡顿次数
            out.put("ui_stall_count_sum", String.valueOf(model.updatedAt + model.createdAt));
        }
    }
}
