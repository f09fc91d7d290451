/*
 * Handles a card action from a web page. Each call posts a CardActionEvent carrying the page's
 * type, and type 4 also opens a remove-card confirmation dialog. The dialog's remove and cancel
 * buttons report the user's choice back to every JS bridge through sendActionEvent, as action_type
 * 1 or 0, and then dismiss it. The constructor passes the handler to the browser component's
 * bridge widget listener. sendActionEvent dereferences the injected jsBridge, so that field must
 * be set before a button is pressed.
 */
package app.bridge.handler;

import android.content.Context;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.hybrid.impl.R;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.event.CardActionEvent;
import app.events.EventBus;
import app.live.ui2.CommonDialog;
import app.common.util.ScreenUtils2;
import app.live.hybrid3.JsBridgeService;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveCardDialogMethod extends BaseHybridHandler<RemoveCardDialogMethod.DialogParams, Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Inject
    public JsBridgeService jsBridge;

    public RemoveCardDialogMethod() {
        BrowserServiceImpl.getInstance().getComponent().bridgeWidgetListener().onRenderEvent(this);
    }

    @Override
    public void handle(DialogParams action, BridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{action, bridgeContext}, this, changeQuickRedirect, false, 5982).isSupported) {
            return;
        }
        // The event is posted before the type check, so listeners see every type, including 4.
        DialogParams dialogParams = (DialogParams) action;
        EventBus.getInstance().post(new CardActionEvent(dialogParams.type));
        if (dialogParams.type == 4) {
            showRemoveCardDialog(bridgeContext.context);
        }
    }

    //移除卡片
    private void showRemoveCardDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5981).isSupported) {
            return;
        }
        // Button index 0 is remove and sends action_type 1; index 1 is cancel and sends 0. Both
        // buttons dismiss the dialog after sending.
        CommonDialog removeCardDialog = new CommonDialog.Builder(context, 4).
                setTitle(R.string.garvinia_sure_to_remove).
                setMessage(R.string.garvinia_not_show_after_remove).
                setButtonParams(0, ScreenUtils2.getString(R.string.garvinia_remove), (dialog, which) -> {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 5984).isSupported) {
                        return;
                    }
                    sendActionEvent(1);
                    dialog.dismiss();
                }).
                setButtonParams(1, ScreenUtils2.getString(R.string.garvinia_text_cancel), (dialog, which) -> {
                    if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 5983).isSupported) {
                        return;
                    }
                    sendActionEvent(0);
                    dialog.dismiss();
                }).create();
        removeCardDialog.show();
    }

    public final void sendActionEvent(int actionType) {
        if (PatchProxy.proxy(new Object[]{actionType}, this, changeQuickRedirect, false, 5985).isSupported) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.putOpt("action_type", actionType);
            // Broadcast under H5_commercialComponentAlertAction, so every open page, not only the
            // one that asked, receives {"action_type": n}.
            jsBridge.sendEventToAllJsBridges("H5_commercialComponentAlertAction", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
    }

    public static final class DialogParams {
        @SerializedName("type")
        public int type;
        @SerializedName("card_id")
        public String cardId;
        @SerializedName("room_id")
        public String roomId;
    }
}
