/*
 * Collects ALog log files for a time window and reports whether any were found. collectFiles must
 * run first: it flushes and shards the log, waits, then stores the file list in alogFiles.
 * getResult later reads that field to build a success flag and message, so calling it first
 * reports failure.
 */
package app.log2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.agilelogger.ALog;

import app.logupload.collect.LogFileCollector;
import app.logupload.model.CollectResult;

import java.util.List;

import org.json.JSONObject;

public final class AlogFileProvider implements LogFileCollector {

  public static ChangeQuickRedirect changeQuickRedirect;
  public List<String> alogFiles;

  public AlogFileProvider() {
  }

  @Override
  public CollectResult getResult() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131443);
    if (proxy.isSupported) {
      return (CollectResult)proxy.result;
    } else {
      // Success needs a non-null, non-empty list; then the message is empty, otherwise it explains
      // the missing alog file.
      return new CollectResult(this.alogFiles != null && this.alogFiles.size() > 0, this.alogFiles != null && this.alogFiles.size() > 0 ? "" : "alog file not get", (JSONObject)null);
    }
  }

  @Override
  public List<String> collectFiles(long startTime, long endTime, JSONObject setting) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{startTime, endTime, setting}, this, changeQuickRedirect, false, 131444);
    if (proxy.isSupported) {
      return (List<String>)proxy.result;
    } else {
      // An empty or reversed window skips collection and returns whatever an earlier call stored,
      // possibly null.
      if (startTime < endTime) {
        ALog.flush();
        ALog.forceLogSharding();

        try {
          // Waits one second after flushing and sharding before the files are listed.
          Thread.sleep(1000L);
        } catch (InterruptedException e) {
          // An interrupt is only printed; the file list is still read.
          e.printStackTrace();
        }

        this.alogFiles = ALog.getALogFiles(startTime, endTime);
      }

      return this.alogFiles;
    }
  }
}
