/*
 * Starts a file download through DownloadRequestBuilder with fixed retry, notification and md5
 * settings, a small JSON settings object, and the caller's TaskEntity as listener, then returns
 * the download id. When needPrepare is set, it first runs prepareSettings to initialise the
 * DownloadComponent from AppEnv.context. The settings object is stored in DownloadSettings under
 * the returned id.
 */
package app.update.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.lib.social.download.core.api.DownloadComponent;
import app.lib.social.download.core.api.SelectedMusicHolder;
import app.download.task.TaskEntity;
import app.download.callback.DownloadRequestBuilder;
import app.lib.social.download.core.settings.DownloadSettings;
import app.process.AppEnv;
import app.util2.HunterLogger;
import live.util2.LiveUtils;

import java.util.List;

import org.json.JSONObject;

public class Downloader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int startDownload(boolean onlyWifi, boolean needPrepare, String saveName, String savePath, TaskEntity taskEntity, String url, String md5, List<String> backupUrls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(onlyWifi ? (byte) 1 : (byte) 0), Byte.valueOf(needPrepare ? (byte) 1 : (byte) 0), saveName, savePath, taskEntity, url, md5, backupUrls}, this, changeQuickRedirect, false, 119253);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("start download: url = ").append(url).append(", backupUrls: ").append(backupUrls).append(", fileName: ");
        LiveUtils.appendQuad(logBuilder, saveName, ", savePath: ", savePath, ", onlyWifi: ");
        HunterLogger.logInfo(logBuilder.append(onlyWifi).toString());
        if (needPrepare) {
            // The boolean result is ignored, so the download starts even when the component
            // reports that it is unavailable.
            prepareSettings();
        }
        JSONObject jSONObject = new JSONObject();
        try {
            // If a put throws, the object keeps whatever was added before the failure and is still
            // passed on below.
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("default", 1);
            jSONObject.put("bugfix", jSONObject2);
            jSONObject.put("auto_resume", 1);
            HunterLogger.logInfo("success build downloadSettings: " + jSONObject);
        } catch (Throwable th) {
            HunterLogger.logError("build downloadSettings failed!", th);
        }
        // Sets five retries for the main URL and five for the backup URLs, with the retry delay
        // given as the string "2000".
        DownloadRequestBuilder request = DownloadRequestBuilder.with(AppEnv.context).url(url).name(saveName).savePath(savePath).retryCount(5).retryDelayTimes("2000").showNotification(true).backUpUrlRetryCount(5);
        request.musicHolder = new SelectedMusicHolder() {
            @Override
            public int calculateDelay(long j) {
                // Returns 1 for any argument.
                return 1;
            }
        };
        int downloadId = request.backUpUrls(backupUrls).force(true).listener(taskEntity).onlyWifi(onlyWifi).downloadSettings(jSONObject).md5(md5).download();
        // The same settings object that went into the request is kept under the returned download
        // id.
        DownloadSettings.put(downloadId, jSONObject);
        return downloadId;
    }

    public boolean prepareSettings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119257);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        DownloadComponent.init(AppEnv.context);
        // The component is initialised and then disabled before its availability is read.
        DownloadComponent.getInstance().setEnabled(false);
        return DownloadComponent.getInstance().isAvailable();
    }
}
