/*
 * Reports a Boolean data source's outcome as a page extra flag for one WebView and key, through
 * the delegate that NoOpMonitorDelegate resolves. The flag is true only when the source has
 * finished with a non-null true result. Failure, a false result, an unfinished source or a null
 * result all report false.
 */
package app.hybrid.debugconsole;

import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.webview.monitor.NoOpMonitorDelegate;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

public class WebViewFlagSetter extends BaseDataSubscriber<Boolean> {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final WebView webView;
  public final String key;

  /**
   * Only the WebView and key are kept for the reports.
   */
  public WebViewFlagSetter(LivePanelController livePanelController, WebView webView, String key) {
    this.webView = webView;
    this.key = key;
  }

  @Override public void onFailureImpl(DataSource<Boolean> dataSource) {
    if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 6921).isSupported) {
      return;
    }
    // Failure is reported as false rather than left unreported.
    NoOpMonitorDelegate.instance.resolveDelegate().onPageExtra(webView, key, false);
  }

  @Override public void onNewResultImpl(DataSource<Boolean> dataSource) {
    if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 6922).isSupported) {
      return;
    }
    // Both finished and non-null are required, because an intermediate or empty result counts as
    // no result.
    if (dataSource.isFinished() && dataSource.getResult() != null) {
      // have result;
      if (dataSource.getResult()) {
        NoOpMonitorDelegate.instance.resolveDelegate().onPageExtra(webView, key, true);
      } else {
        NoOpMonitorDelegate.instance.resolveDelegate().onPageExtra(webView, key, false);
      }
    } else {
      // no result
      NoOpMonitorDelegate.instance.resolveDelegate().onPageExtra(webView, key, false);
    }
  }
}
