/*
 * Takes a list of frame-time values, turns each into a number of dropped frames using the current
 * frame interval, and builds a histogram of drops per frame, an estimated average fps and summary
 * totals. The average goes to FpsSession.notifyFps, the histogram to the session's report
 * callback, and the stats' duration and count to its drop callback. Everything is then packed into
 * an "fps_drop" PerfEvent and handed to ReportManager. Any exception, including JSON ones, ends
 * the run quietly.
 */
package perf.apm.core.render.fps;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import perf.apm.common.data.helper.EventFiller;
import perf.apm.core.AppGlobals;
import perf.apm.core.report.dispatch.ReportManager;
import perf.apm.core.report.event.PerfEvent;
import app.lifecycle.monitor.EventDispatcher;
import perf.apm.core.util.AbTestDialog;
import perf.apm.core.util.ChallengeStatus;
import perf.apm.core.util.InviteSuccessConsumer;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DropReportTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FpsSession session;
    public final List frameTimes;
    public final EventDispatcher.FrameStats stats;

    public DropReportTask(FpsSession session, List frameTimes, EventDispatcher.FrameStats stats) {
        this.session = session;
        this.frameTimes = frameTimes;
        this.stats = stats;
    }

    @Override // java.lang.Runnable
    public void run() {
        // When a Robust patch is installed for this method, the patch runs in its place and
        // nothing below executes.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94534).isSupported) {
            return;
        }
        try {
            // The fps average below divides by the list size plus the drops, so an empty list has
            // to stop here.
            if (AbTestDialog.isEmpty(this.frameTimes)) {
                return;
            }
            float timeIntervalHz = InviteSuccessConsumer.frameInterval;
            int refreshRate = InviteSuccessConsumer.refreshRate;
            // One bucket per drop count from 0 to refreshRate - 1, so a 60 Hz display gets 60
            // buckets.
            int[] dropCount = new int[(refreshRate) - 1 + 1];
            int allDropTimeCount = 0;
            int allFrameTimeCount = 0;
            Iterator iter = this.frameTimes.iterator();
            while (iter.hasNext()) {
                int eachTime = ((Integer) iter.next()).intValue();
                // 按帧间隔换算丢帧数
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(eachTime), new Float(timeIntervalHz)}, null,
                        FpsSession.changeQuickRedirect, true, 94549);
                int differtimes;
                // A patched helper may supply the drop count; otherwise the time is divided by the
                // integer part of 100 times the interval, e.g. 3400 / (int) (100 * 16.0f) = 3400 /
                // 1600 = 2.
                if (result.isSupported) {
                    differtimes = (Integer) result.result;
                } else {
                    differtimes = eachTime / (int) (100.0f * timeIntervalHz);
                }
                if (differtimes > 0) {
                    allDropTimeCount += differtimes;
                }
                // Counts above the last bucket are clamped into it and negative counts into bucket
                // 0, e.g. 75 drops at 60 Hz lands in bucket 59.
                dropCount[Math.max(Math.min(differtimes, (refreshRate) - 1), 0)]++;
                allFrameTimeCount += eachTime / 100;
            }
            // Scaled by 100 so integer math keeps two decimals: 60 Hz, 10 frames and 2 drops give
            // 6000 * 10 / 12 = 5000, reported as 50.0.
            int fpsReport = refreshRate * 100 * this.frameTimes.size() / (this.frameTimes.size() + allDropTimeCount);
            FpsSession.notifyFps(this.session, (float) (((double) fpsReport) / 100.0d));
            JSONObject frameCountJson = new JSONObject();
            // Only nonzero buckets become keys, each named by its drop count as a string.
            for (int i = 0; i <= (refreshRate) - 1; i++) {
                if (dropCount[i] > 0) {
                    frameCountJson.put(String.valueOf(i), dropCount[i]);
                }
            }

            if (this.session.reportCallback != null) {
                this.session.reportCallback.onReport(ChallengeStatus.copy(frameCountJson));
            }
            if (this.session.dropCallback != null) {
                this.session.dropCallback.onFrameDrop(this.stats.duration, this.stats.count);
            }

            // 上报丢帧分布
            JSONObject tags = new JSONObject();
            tags.put("scene", this.session.scene);
            JSONObject detail = new JSONObject();
            detail.put("total_scroll_time", allFrameTimeCount);
            detail.put("velocity", this.session.velocityX + "," + this.session.velocityY);
            detail.put("distance", this.session.distanceX + "," + this.session.distanceY);
            detail.put("frame_count", this.frameTimes.size());
            detail.put("drop_count", allDropTimeCount);
            if (this.session.extra != null) {
                detail.put("extra", this.session.extra);
            }
            // If the scroll time is shorter than one frame interval this is 0, and the rate is
            // left out.
            int allFrames = (int) (allFrameTimeCount / timeIntervalHz);
            if (allFrames > 0) {
                detail.put("drop_time_rate", 1f - frameTimes.size() * 1.0f / (allFrames));
            }
            PerfEvent logEvent = new PerfEvent("fps_drop", this.session.scene, frameCountJson, tags, detail);
            EventFiller.fill(logEvent, true);
            logEvent.values.put("refresh_rate", refreshRate);
            ReportManager.getInstance().report(logEvent);
        } catch (Exception e) {
            if (AppGlobals.isDebug()) {
                e.printStackTrace();
            }
        }
    }
}
