/*
 * Receives the outcome of a sticker download for the PK team task. On error it only logs the
 * message with the requested effectId. On success it stores the sticker icon on the owner's
 * widget. Then, when notifyWidget is false and team tasks are enabled, it passes the sticker and
 * requestTime to LinkPKWidget.showTeamTaskDelayed.
 */
package app.live.chatroom.listener;

import com.bytedance.android.live.renberex.chatroom.chatroom.LinkPKWidget;
import com.bytedance.android.live.renberex.chatroom.chatroom.LinkPKWidget.LinkPKWidgetCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.base.model.UrlModel2;
import app.live.recharge2.Sticker;
import app.logging.LogUtils;
import app.net.generic.EffectError;
import g.a.a.b.p.network.StickerDownloader;
import live.util2.LiveUtils;

public class StickerCallback implements StickerDownloader.ActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LinkPKWidgetCallback owner;
    public final String effectId;
    public final boolean notifyWidget;
    public final long requestTime;

    public StickerCallback(LinkPKWidgetCallback owner, String effectId, boolean notifyWidget, long requestTime) {
        this.owner = owner;
        this.effectId = effectId;
        this.notifyWidget = notifyWidget;
        this.requestTime = requestTime;
    }

    @Override
    public void onError(EffectError error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 13586).isSupported) {
            return;
        }
        // A null error is ignored without logging.
        if (error != null) {
            LogUtils.debug("garvinia_pk_widget_teamtask", LiveUtils.createBuilder("tryDownloadSticker onError msg = ").append(error.message).append(" effectId = ").append(this.effectId).toString());
        }
    }

    @Override
    public void onSuccess(Sticker sticker) {
        if (PatchProxy.proxy(new Object[]{sticker}, this, changeQuickRedirect, false, 13585).isSupported) {
            return;
        }
        // sticker is dereferenced before any check, so onSuccess needs a non-null sticker.
        UrlModel2 iconUrl = sticker.iconUrl;
        if (iconUrl != null) {
            // The icon is stored even when the later showing step is skipped.
            owner.widget.stickerImage = iconUrl.toImageModel();
        }
        // A true notifyWidget only records the icon. The delayed display runs only for false, and
        // only while team tasks are enabled.
        if (!this.notifyWidget && owner.widget.teamTaskEnabled) {
            LinkPKWidget.showTeamTaskDelayed(this.owner.widget, sticker, this.requestTime);
        }
    }

}
