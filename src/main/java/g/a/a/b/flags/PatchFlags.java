package g.a.a.b.flags;

import android.content.Context;
import android.webkit.WebResourceResponse;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;

import app.base.AppContextHolder;
import app.web.offline.WebOfflineManager;

/**
 * Carries the Robust redirect hook, and builds and asks the offline web package manager of the
 * live web views.
 */
public class PatchFlags {
  public static ChangeQuickRedirect changeQuickRedirect;

  /** The folder, under the app's files, that holds the unpacked offline web packages. */
  public static final String WEB_OFFLINE_DIR = "live_web_offline";

  /**
   * A new offline manager rooted in the app's offline web folder; null while the app context is
   * not known yet.
   */
  public static WebOfflineManager getWebPatchOfflineManager() {
    Context context = AppContextHolder.getContext();
    if (context == null) {
      return null;
    }
    File root = new File(context.getFilesDir(), WEB_OFFLINE_DIR);
    return new WebOfflineManager(new String[]{root.getAbsolutePath()});
  }

  /** The manager's local answer for url, or null (also without a manager) to load it normally. */
  public static WebResourceResponse shouldInterceptRequest(WebOfflineManager manager, String url) {
    return manager == null ? null : manager.shouldInterceptRequest(url);
  }
}
