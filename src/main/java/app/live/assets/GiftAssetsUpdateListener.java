/*
 * Download callback that acts only on a finished file. It gets the gift service through
 * ServiceLocator, asks that service's assets manager to refresh the file path, and logs the
 * update. The start, progress and error callbacks do nothing.
 */
package app.live.assets;

import com.bytedance.android.live.gift.IGiftService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.logging.LogUtils;
import app.core.ServiceLocator;

public class GiftAssetsUpdateListener implements DownloadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onStart(long id) {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFileReady(long assetsId, String path) {
        if (PatchProxy.proxy(new Object[]{new Long(assetsId), path}, this, changeQuickRedirect, false, 64162).isSupported) {
            return;
        }
        ServiceLocator.getService(IGiftService.class).getAssetsManager().refreshFile(path);
        // The log line ends with getTag(), which here returns the same text as the log tag.
        LogUtils.debug("SimpleGetResourceResult", "file " + path + " update in env: " + getTag());
    }

    @Override
    public void onError(Throwable t) {

    }

    public String getTag() {
        return "SimpleGetResourceResult";
    }
}
