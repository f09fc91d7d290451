package app.core2.download.helper;

import app.core2.api.download.model.DownloadModel;
import app.core2.downloader.impl.appstate.AppStateManager;
import g.b.b.r.callback.Callback2;

/**
 * Waits for the app to come back to the foreground after an optimised install left it in the
 * background, then runs the install callback again (once) and stops listening.
 */
public final class InstallTask implements AppStateManager.Listener {
    public final DownloadModel model;
    public final Callback2 callback;

    public InstallTask(DownloadModel model, Callback2 callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onAppForeground() {
        AppStateManager.getInstance().removeListener(this);
        callback.onComplete();
    }

    @Override
    public void onAppBackground() {
    }
}
