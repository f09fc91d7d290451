/*
 * run() reads the current display timing from InviteSuccessConsumer and bins the intervals. It
 * hands a copy of the histogram to the monitor's callback, then sends the histogram itself through
 * ReportManager. Any exception is swallowed and printed only in debug mode.
 */
package perf.apm.core.render.fps;

import org.json.JSONObject;

import java.util.List;

import perf.apm.common.data.helper.EventFiller;
import perf.apm.core.AppGlobals;
import perf.apm.core.report.dispatch.ReportManager;
import perf.apm.core.report.event.PerfEvent;
import perf.apm.core.util.AbTestDialog;
import perf.apm.core.util.ChallengeStatus;
import perf.apm.core.util.InviteSuccessConsumer;

/**
 * The drop report of one FpsMonitor sample: its frame intervals (10 µs units, as FrameListener
 * records them) become a histogram of dropped frames per interval, which goes to the monitor's
 * report callback and out as an "fps_drop" report of its scene.
 */
public class MonitorDropReportTask implements Runnable {
    public final FpsMonitor monitor;
    public final List<Integer> frameTimes;

    public MonitorDropReportTask(FpsMonitor monitor, List<Integer> frameTimes) {
        this.monitor = monitor;
        this.frameTimes = frameTimes;
    }

    @Override
    public void run() {
        try {
            if (AbTestDialog.isEmpty(frameTimes)) {
                return;
            }
            float frameInterval = InviteSuccessConsumer.frameInterval;
            int refreshRate = InviteSuccessConsumer.refreshRate;
            // This is the frame interval in 10 µs units, at least 1 so the division below never
            // divides by zero. At 60 Hz, 100 × 16.67 truncates to 1666.
            int intervalUnits = Math.max(1, (int) (100.0f * frameInterval));
            int[] dropCount = new int[refreshRate];
            int allDrops = 0;
            for (Integer time : frameTimes) {
                // Integer division counts the whole frame intervals a frame took. For example,
                // 4000 units (40 ms) at 60 Hz gives 4000/1666 = 2, and a frame shorter than one
                // interval gives 0.
                int drops = time / intervalUnits;
                if (drops > 0) {
                    allDrops += drops;
                }
                // The clamp to 0..refreshRate-1 puts a long stall in the last bucket, so every
                // frame lands in exactly one bucket.
                dropCount[Math.max(Math.min(drops, refreshRate - 1), 0)]++;
            }
            JSONObject histogram = new JSONObject();
            for (int i = 0; i < refreshRate; i++) {
                if (dropCount[i] > 0) {
                    histogram.put(String.valueOf(i), dropCount[i]);
                }
            }
            if (monitor.reportCallback != null) {
                // The callback gets a copy, so its changes never reach the histogram sent in the
                // event.
                monitor.reportCallback.onReport(ChallengeStatus.copy(histogram));
            }
            JSONObject tags = new JSONObject();
            tags.put("scene", monitor.scene);
            JSONObject detail = new JSONObject();
            detail.put("frame_count", frameTimes.size());
            detail.put("drop_count", allDrops);
            PerfEvent event = new PerfEvent("fps_drop", monitor.scene, histogram, tags, detail);
            EventFiller.fill(event, true);
            // The histogram is the event's values, so refresh_rate is added after the callback's
            // copy was taken and the callback never sees it.
            event.values.put("refresh_rate", refreshRate);
            ReportManager.getInstance().report(event);
        } catch (Exception e) {
            if (AppGlobals.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}
