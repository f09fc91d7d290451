/*
 * Extends the base panel event handling so that a schema request whose type param is gift_panel
 * also notifies the LynxRankDialog passed in at construction.
 */
package live.jsb.panel;

import android.content.Context;
import android.text.TextUtils;

import app.bridge.jsb.panel.PanelHandlerBase;
import app.lynx.dialog.LynxRankDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import jsbridge.legacy.SchemaRequest;

import org.json.JSONObject;

public class GiftPanelHandler extends PanelHandlerBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held strongly, unlike the context, which the base class receives as a WeakReference.
     */
    public LynxRankDialog giftPanel;

    public GiftPanelHandler(WeakReference<Context> context, LynxRankDialog giftPanel) {
        super(context);
        this.giftPanel = giftPanel;
    }

    @Override
    public void onEvent(SchemaRequest request, JSONObject popupConfig) {
        if (PatchProxy.proxy(new Object[]{request, popupConfig}, this, changeQuickRedirect, false, 5567).isSupported) {
            return;
        }
        // The base handling runs first for every request. The gift panel is notified only
        // afterwards, and only for the gift_panel type.
        super.onEvent(request, popupConfig);
        if (TextUtils.equals(request.params.optString("type"), "gift_panel")) {
            this.giftPanel.onGiftPanelRequested();
        }
    }
}
