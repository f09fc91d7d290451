/*
 * Interceptor that copies the download model's linkMode into the context extra "link_mode", then
 * always lets the chain continue.
 */
package g.b.b.r.install;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core2.api.download.model.DownloadModel;
import app.core2.download.core.model.DownloadModelManager;
import app.core2.downloader.api.interceptor.Completion;
import app.core2.downloader.api.interceptor.Interceptor;
import app.core2.downloader.impl.model.AdContext;

/**
 * 将下载模型的 link mode 写入 context
 */
public class LinkModeHandler implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void intercept(AdContext context, Completion completion) {
        if (PatchProxy.proxy(new Object[]{context, completion}, this, changeQuickRedirect, false, 124044).isSupported) {
            return;
        }
        // A null context or a missing model only skips the write. The completion below still runs,
        // so the chain never stalls here.
        if (context != null) {
            DownloadModel downloadModel = DownloadModelManager.getInstance().getModel(context);
            if (downloadModel != null) {
                int linkMode = downloadModel.linkMode;
                // Patch hook for AdContext's extra write; when a patch handles it, putExtra is not
                // called.
                if (!PatchProxy.proxy(new Object[]{Integer.valueOf(linkMode)}, context, AdContext.changeQuickRedirect,
                        false, 126319).isSupported) {
                    context.putExtra("link_mode", linkMode);
                }
            }
        }

        completion.complete();
    }
}
