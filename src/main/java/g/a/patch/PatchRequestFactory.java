/*
 * Reports the outcome of applying a diff package that turns an old package into a new one.
 * onSuccess and onFailure each build a MonitorEvent through buildRequest, add outcome-specific
 * categories and metrics, report it, then log through the caller's callback. Both expect the start
 * time as an elapsedRealtime value, since onSuccess subtracts it from the current one. The
 * BootTimer field supplies an optional step duration on success.
 */
package g.a.patch;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import patch.DiffFile;
import patch.Logger2;
import patch.diff.error.PatchException;
import patch.util.FileUtils2;
import app.core.differ.sdk.util.ThrowableUtils;
import app.core.patch.monitor.MonitorEvent;
import app.core.patch.monitor.MonitorListener;
import app.core.patch.util.DiskUtils;
import app.core.video.editor.differ.VEDiffer;
import app.shared.lang.text.StringBuilders;

import applier.registry.ApplierRegistry;

import java.io.File;

public class PatchRequestFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final File diffPkg;
    public final Logger2 logger;
    public final File newPkg;
    public final File oldPkg;
    public final ApplierRegistry stats;
    public final MonitorListener listener;
    public final BootTimer timer;
    public final String userId;

    public interface Callback2 {
    }

    /**
     * Arguments are the user id followed by the old, diff and new package files in that order.
     * Every collaborator is created here and owned by this instance.
     */
    public PatchRequestFactory(Context context, String str, File file, File file2, File file3) {
        this.stats = new ApplierRegistry();
        this.listener = new ListenerImpl();
        this.timer = new BootTimer();
        this.logger = new LogPrinter();
        this.context = context;
        this.userId = str;
        this.oldPkg = file;
        this.diffPkg = file2;
        this.newPkg = file3;
    }

    /**
     * Shared base of both reports: true gives status 0 and success, false gives status 2 and
     * failure. Sizes are read from disk at call time, so File.length gives 0 for a missing file.
     */
    public final MonitorEvent buildRequest(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 114553);
        if (proxy.isSupported) {
            return (MonitorEvent) proxy.result;
        }
        MonitorEvent aVar = new MonitorEvent();
        aVar.tag = "PatchRequest";
        aVar.eventName = "pkg_patch";
        aVar.listener = this.listener;
        if (z) {
            aVar.status = 0;
            aVar.success = true;
        } else {
            aVar.status = 2;
            aVar.success = false;
        }
        aVar.addCategory("user_id", this.userId);
        aVar.addMetric("old_pkg_size", this.oldPkg.length());
        aVar.addMetric("diff_pkg_size", this.diffPkg.length());
        return aVar;
    }

    /**
     * j is the start time copied into the event. callback2, when not null, must be a
     * VEDiffer.PatchCallback, or the cast throws ClassCastException.
     */
    public final void onFailure(long j, Throwable th, Callback2 callback2) {
        if (PatchProxy.proxy(new Object[]{new Long(j), th, callback2}, this, changeQuickRedirect, false, 114551).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{"PatchRequest", "Failed to patch diff file", th}, null,
                LogPrinter.changeQuickRedirect, true, 114547).isSupported) {
            Log.e("VEDiffPatch/PatchRequest",
                    StringBuilders.create("Failed to patch diff file\n").append(ThrowableUtils.getStackTraceString(th)).toString());
        }
        // Removes the output file so a failed run leaves no new package behind.
        FileUtils2.delete(this.newPkg);
        // Report the failure together with error code and free disk space
        if (!PatchProxy.proxy(new Object[]{new Long(j), th}, this, changeQuickRedirect, false, 114558).isSupported) {
            MonitorEvent request = buildRequest(false);
            request.startTime = j;
            PatchProxyResult errorCodeProxy = PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 114555);
            // The error code comes from a PatchException; any other Throwable is reported with
            // code 0.
            MonitorEvent withErrorCode = request.addCategory("error_code",
                    errorCodeProxy.isSupported ? ((Integer) errorCodeProxy.result).intValue()
                    : th instanceof PatchException ? ((PatchException) th).getErrorCode() : 0);
            PatchProxyResult diskProxy = PatchProxy.proxy(new Object[0], null, DiskUtils.changeQuickRedirect, true,
                    114590);
            long freeSize;
            if (diskProxy.isSupported) {
                freeSize = (Long) diskProxy.result;
            } else {
                // Free space on the data partition is available blocks times block size; for
                // example, 1000 blocks of 4096 bytes report 4096000.
                File dataDirectory = Environment.getDataDirectory();
                StatFs fs = new StatFs(dataDirectory.getPath());
                long blockSizeLong = fs.getBlockSizeLong();
                freeSize = fs.getAvailableBlocksLong() * blockSizeLong;
            }
            MonitorEvent withDiskSize = withErrorCode.addMetric("disk_free_size", freeSize);
            withDiskSize.throwable = th;
            withDiskSize.report();
        }
        if (callback2 != null) {
            VEDiffer.PatchCallback patchCallback = (VEDiffer.PatchCallback) callback2;
            if (PatchProxy.proxy(new Object[]{th}, patchCallback, VEDiffer.PatchCallback.changeQuickRedirect, false, 119250).isSupported) {
                return;
            }
            Log.e("VEDiffer.TAG", "onFailed: ", th);
        }
    }

    public final void onSuccess(long j, DiffFile diffFile, Callback2 callback2) {
        if (PatchProxy.proxy(new Object[]{new Long(j), diffFile, callback2}, this, changeQuickRedirect, false, 114557).isSupported) {
            return;
        }
        // Elapsed duration; for example, a start of 10000 with now at 12500 logs a cost of 2500
        // ms.
        long elapsedRealtime = SystemClock.elapsedRealtime() - j;
        this.logger.log("PatchRequest", "patch diff file success, cost " + elapsedRealtime + " ms");
        // Report the success with the algorithm and the new package size
        if (!PatchProxy.proxy(new Object[]{new Long(j), diffFile}, this, changeQuickRedirect, false, 114552).isSupported) {
            MonitorEvent request = buildRequest(true);
            request.startTime = j;
            request.completed = true;
            // Only algorithm value 65536 is labelled WP0000; every other value is reported as
            // Unknown.
            MonitorEvent event = request.addCategory("algorithms", diffFile.algorithm != 65536 ? "Unknown" : "WP0000")
                    .addMetric("new_pkg_size", this.newPkg.length());
            BootTimer timer = this.timer;
            // The step duration is added only when the timer recorded both its before and after
            // callbacks; otherwise the metric is omitted.
            if (timer.startTime != -1L && timer.endTime != -1L) {
                BootTimer stepTimer = this.timer;
                event.addMetric("delete_old_pkg_signature", stepTimer.endTime - stepTimer.startTime);
            }
            event.report();
        }
        // Mirrors onFailure: a null callback is skipped, otherwise the result is logged at debug
        // level.
        if (callback2 != null) {
            VEDiffer.PatchCallback patchCallback = (VEDiffer.PatchCallback) callback2;
            if (PatchProxy.proxy(new Object[]{diffFile}, patchCallback, VEDiffer.PatchCallback.changeQuickRedirect, false, 119251).isSupported) {
                return;
            }
            Log.d("VEDiffer.TAG", "onSuccess: " + diffFile);
        }
    }

    /**
     * Empty MonitorListener attached to every event that buildRequest creates.
     */
    public static class ListenerImpl implements MonitorListener {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
