/*
 * Install-step interceptor that may first hand the download to TTDelegateActivity, then runs the
 * optimised install path before letting the chain continue. intercept adapts the chain's
 * Completion into a Callback2. With delegation, ContinueInstallTask later carries that callback
 * back into installApp; otherwise installApp runs at once. installApp finishes immediately unless
 * the model is optimisable and the switch is on. If both hold, it tries to bring the app forward,
 * fires the callback, and registers an InstallTask listener if the app is still in the background.
 */
package g.b.b.r.install;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.downloadlib.activity.TTDelegateActivity;

import app.core2.api.download.model.DownloadModel;
import g.b.b.r.callback.Callback2;
import app.core2.download.core.model.DownloadModelManager;
import app.core2.download.helper.DelegateUtils;
import app.core2.download.helper.InstallTask;
import app.core2.download.helper.InstallUtils;
import app.core2.download.helper.OptimiseHelper;
import app.core2.download.support.ProcessHelper;
import app.core2.download.support.SettingsManager;
import app.core2.downloader.api.interceptor.Completion;
import app.core2.downloader.api.interceptor.Interceptor;
import app.core2.downloader.impl.appstate.AppStateManager;
import app.core2.downloader.impl.log.Logger2;
import app.core2.downloader.impl.model.AdContext;

/**
 * Handler of app installation's complete event.
 */
public class AppInstallOptimiser implements Interceptor {
    /**
     * Robust patch slot: each PatchProxy.proxy call below returns early when a loaded patch
     * reports isSupported, and the patch takes over the rest of that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 需要时先交由TTDelegateActivity处理，之后再继续安装流程；否则直接继续安装流程
     */
    @Override
    public void intercept(AdContext context, Completion completion) {
        if (PatchProxy.proxy(new Object[]{context, completion}, this, changeQuickRedirect, false, 124042).isSupported) {
            return;
        }
        // Adapts the chain's Completion to Callback2, so both installApp and ContinueInstallTask
        // can end this interceptor step.
        Callback2 callback = new Callback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124037).isSupported) {
                    return;
                }
                completion.complete();
            }
        };

        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 124043).isSupported) {
            return;
        }
        DownloadModel downloadModel = DownloadModelManager.getInstance().getModel(context);

        // A null model skips the delegate check and goes straight to installApp.
        if (downloadModel != null && DelegateUtils.needsDelegate(downloadModel)) {
            TTDelegateActivity.c(downloadModel, new ContinueInstallTask(this, context, callback));
        } else {
            installApp(context, callback);
        }
    }

    /**
     * 是否支持优化安装
     * 支持时先回调，若应用仍不在前台，则注册前后台监听，待回到前台时再处理
     *
     * @param context  AdContext
     * @param callback Callback
     */
    public final void installApp(AdContext context, final Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 124040).isSupported) {
            return;
        }
        DownloadModel downloadModel = DownloadModelManager.getInstance().getModel(context);
        boolean optimisable = InstallUtils.isOptimisable(downloadModel);
        // The switch value comes from a patch when one handles this call. Otherwise only an
        // app_link_opt_install_switch setting of exactly 1 turns it on, so 0 or any other value
        // leaves it off.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadModel}, null,
                InstallUtils.changeQuickRedirect, true, 123919);
        boolean optimiseSwitch = result.isSupported ? ((Boolean) result.result).booleanValue()
                : SettingsManager.get(downloadModel).optInt("app_link_opt_install_switch") == 1;

        // If either check fails, the step ends immediately and the chain moves on.
        if (!optimisable || !optimiseSwitch) {
            callback.onComplete();
            return;
        }

        Callback2 installCallback = new Callback2() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124039).isSupported) {
                    return;
                }
                callback.onComplete();
            }
        };

        if (PatchProxy.proxy(new Object[]{downloadModel, installCallback}, null,
                OptimiseHelper.changeQuickRedirect, true, 123898).isSupported) {
            return;
        }
        boolean foregroundBefore = AppStateManager.getInstance().isAppForeground();
        // The app is brought to the front only on API 29 and above, and only when it started in
        // the background.
        if (!foregroundBefore && Build.VERSION.SDK_INT >= 29) {
            ProcessHelper.bringAppToFront();
        }
        boolean foregroundAfter = AppStateManager.getInstance().isAppForeground();
        // Example: the app is in the background, SDK is 30, and the move succeeds. Then
        // before=false and after=true, so the model is flagged switchedToForeground and no
        // listener is added. If the app was already in the foreground, nothing is flagged.
        if (!foregroundBefore && foregroundAfter && downloadModel != null) {
            downloadModel.switchedToForeground = true;
        }
        // The callback fires here whatever the foreground state is, so the chain continues before
        // any listener registered below acts.
        installCallback.onComplete();
        Logger2.debug("AppInstallOptimiseHelper", "AppInstallOptimiseHelper-->isAppForegroundSecond:::" + foregroundAfter);
        // If the app is still in the background, an InstallTask holding the model and
        // installCallback is registered with AppStateManager.
        if (!foregroundAfter) {
            AppStateManager.getInstance().addListener(new InstallTask(downloadModel, installCallback));
        }
    }


}
