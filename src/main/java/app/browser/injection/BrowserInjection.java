/*
 * Declares what a browser injection component supplies and takes in. Three getters hand out the
 * web-bridge listener, the bridge-widget listener and the cast-state observer. Four inject methods
 * receive the debug dialog, the dialog builder, the browser service and a JSON source.
 */
package app.browser.injection;

import com.bytedance.android.live.browser.BrowserServiceImpl;

import app.hybrid.debugconsole.HybridDialogBuilder;
import app.live.data.JsonSource;
import app.live.hybrid3.HybridDebugDialog;
import app.lynx.injection.CastStateObserver;

public interface BrowserInjection {
    WebBridgeListener webBridgeListener();

    BridgeWidgetListener bridgeWidgetListener();

    CastStateObserver castStateObserver();

    void injectDebugDialog(HybridDebugDialog hybridDebugDialog);

    void injectDialogBuilder(HybridDialogBuilder hybridDialogBuilder);

    void injectBrowserService(BrowserServiceImpl browserServiceImpl);

    void injectJsonSource(JsonSource<Object> jsonSource);
}
