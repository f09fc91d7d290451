/*
 * Shows a text tip bubble under a toolbar button when a hybrid bridge request arrives, then closes
 * it after five seconds. handle maps the request type to a ToolbarButton, looks up that button's
 * view and passes it to updateGuideView, which replaces any earlier tip and its timer. guidePopup
 * and timerDisposable hold the current tip and timer, which dismissGuide and onDestroy also use.
 * The request reports success whether or not a tip appeared.
 */
package app.live.jsbridge;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ResUtil;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.broadcast.toolbar.ToolbarItem2;
import app.live.broadcast.toolbar.ToolbarManager;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.popup.CountDownFactory;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 显示按钮的提示气泡, 5秒后自动消失, 目前仅能应用在PK按钮
 */
public class GuideTipsHandler extends BaseHybridHandler<GuideTipsHandler.GuideTipsRequest, Object> {

    /**
     * Robust hot-patch hook: each method first asks PatchProxy and returns early when a patch
     * handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first tip is shown; afterwards holds the latest popup, even once closed.
     */
    public CountDownFactory guidePopup;
    /**
     * Pending close timer for the current tip.
     */
    public Disposable timerDisposable;

    @Override
    public void handle(GuideTipsRequest body, BridgeContext bridgeContext) {
        if (PatchProxy.proxy(new Object[]{body, bridgeContext}, this,
                changeQuickRedirect, false, 72431).isSupported) {
            return;
        }
        ToolbarManager3 toolbarManager = ToolbarManager2.getInstance();
        // Only ToolbarManager exposes the view map; with any other manager no tip is shown.
        if (toolbarManager instanceof ToolbarManager) {
            Map<ToolbarItem2, View> items = ((ToolbarManager) toolbarManager).getViewMap();
            // A type other than "pk", such as "gift", gives null here, so nothing is shown.
            if (items != null && findToolbarButton(body.type) != null) {
                View anchor = items.get(findToolbarButton(body.type).extended());
                if (anchor != null) {
                    updateGuideView(anchor, body.text);
                }
            }
        }
        // Called even when no anchor view was found, so the caller cannot tell whether a tip
        // appeared.
        finishWithSuccess();
    }

    private void updateGuideView(View anchor, String text) {
        if (PatchProxy.proxy(new Object[]{anchor, text}, this,
                changeQuickRedirect, false, 72432).isSupported) {
            return;
        }
        // Closing the old tip and disposing its timer first keeps at most one tip on screen and
        // stops an old timer from closing the new tip early.
        dismissGuide();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        View contentView = LayoutInflater.from(this.context.context).inflate(R.layout.garvinia_chiji_guide_tips, null);
        TextView textView = contentView.findViewById(R.id.tv_interact_tip);
        textView.setText(text);
        guidePopup = CountDownFactory.create(this.context.context)
                .setView(contentView)
                .setFocusable(true)
                .build();
        // The last two offsets are 1 dp and -4 dp, converted to pixels.
        guidePopup.show(anchor,
                1,
                0,
                ResUtil.dpToPxInt(1),
                ResUtil.dpToPxInt(-4));
        // Observed on the main thread because dismissing the popup touches views.
        timerDisposable = Single.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (PatchProxy.proxy(new Object[]{tick}, this,
                            changeQuickRedirect, false, 72430).isSupported) {
                        return;
                    }
                    dismissGuide();
                });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 72428).isSupported) {
            return;
        }
        // The timer is disposed and a tip already on screen is closed.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        dismissGuide();
    }

    /**
     * Does nothing before the first tip or when it is already closed.
     */
    public final void dismissGuide() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 72433).isSupported) {
            return;
        }
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    public final ToolbarButton findToolbarButton(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this,
                changeQuickRedirect, false, 72429);
        if (proxyResult.isSupported) {
            return (ToolbarButton) proxyResult.result;
        }
        // A null name also returns null, since "pk".equals(null) is false.
        if ("pk".equals(name)) {
            return ToolbarButton.PK;
        }
        return null;
    }

    /**
     * Bridge request body, filled from the JSON keys "type" and "text".
     */
    public static final class GuideTipsRequest {
        @SerializedName("type")
        public String type;

        @SerializedName("text")
        public String text;
    }
}
