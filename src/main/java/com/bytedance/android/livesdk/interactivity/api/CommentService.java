/*
 * Supplies the comment parts of a live room: the widget classes for normal, media-landscape and
 * audio comments, an input panel chosen by screen orientation, a JS bridge method map, audio
 * setting items and an audio setting dialog. The service keeps no state, and each result is built
 * anew from the arguments. Every method that builds an object first calls PatchProxy.proxy with
 * its own id. When a patch reports isSupported, its result is returned and the local body is
 * skipped. The three widget getters return fixed classes and do no such check.
 */
package com.bytedance.android.livesdk.interactivity.api;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Keep;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.interactivity.comment.CommentWidget;
import com.bytedance.android.livesdk.interactivity.comment.MediaLandscapeCommentWidget;
import com.bytedance.android.livesdk.interactivity.comment.audio.AudioCommentWidget;
import com.bytedance.android.livesdk.message.model.HotGatherMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.jsb.IJsMethodsProvideService;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.comment.binding.DataCenterBinder;
import app.panel.CommentInputState;
import app.panel.MessagePanel;
import live.comment.input.CommentInputDialog;
import app.live.comment.audio.AudioCommentSettingDialog;
import live.comment.input.emoji.LiveEmojiInputDialogFragmentV2;
import livecore.app.sdk.room.interactivity.feature.jsb.CrossPlatformCommentHandler;
import live.base.robust.setting.SwitchItem;
import app.common.util.LiveDataCenterKt;
import app.live.host.HostControl;
import jsbridge.module.HybridHandler;
import app.service.bridge.JsBridge;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Keep
public class CommentService implements ICommentService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentService() {
    }

    @Override
    public Class<? extends LiveRecyclableWidget> getCommentWidgetClass() {
        return CommentWidget.class;
    }

    @Override
    public Class<? extends LiveRecyclableWidget> getMediaLandScapeCommentWidgetClass() {
        return MediaLandscapeCommentWidget.class;
    }

    @Override
    public Class<? extends LiveRecyclableWidget> getAudioCommentWidgetClass() {
        return AudioCommentWidget.class;
    }

    @Override
    public MessagePanel createInputDialog(CommentInputState stateStore, MessagePanel.PanelListener listener, LinkedList<HotGatherMessage> listMessage, boolean isLandscape) {
        // The boolean travels in the argument array as a byte, 1 for landscape and 0 otherwise.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stateStore, listener, listMessage, Byte.valueOf(isLandscape ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 67236);
        // In portrait, CommentInputDialog gets null as its third argument, so listMessage is
        // ignored. In landscape, the emoji dialog gets listMessage.
        return (MessagePanel) (result.isSupported ? (MessagePanel) result.result : (!isLandscape ? CommentInputDialog.newInstance(stateStore, listener, null) : LiveEmojiInputDialogFragmentV2.newInstance(stateStore, listener, listMessage)));
    }

    @Override
    public IJsMethodsProvideService.MethodsProvider getCommentJsFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67237);
        // A new anonymous provider is built on each call. It has its own redirect slot, separate
        // from the class field.
        return result.isSupported ? (IJsMethodsProvideService.MethodsProvider) result.result : new IJsMethodsProvideService.MethodsProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Map<String, HybridHandler> provideJavaMethods(WeakReference<Context> context, JsBridge bridge) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bridge}, this, changeQuickRedirect, false, 67235);
                if (result.isSupported) {
                    return (Map<String, HybridHandler>) result.result;
                }
                // Each call returns a new map with exactly one entry, keyed
                // "crossplatformComment". Its handler receives the same weak context and bridge it
                // was given.
                HashMap<String, HybridHandler> map = new HashMap<>();
                map.put("crossplatformComment", new CrossPlatformCommentHandler(context, bridge));
                return map;
            }
        };
    }

    @Override
    public List<SwitchItem> createAudioViewBinder(DataCenter dataCenter, HostControl hostControl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataCenter, hostControl}, this, changeQuickRedirect, false, 67238);
        if (result.isSupported) {
            return (List<SwitchItem>) result.result;
        }
        ArrayList<SwitchItem> list = new ArrayList<>();
        // The enable item is always added first, so the list holds one or two items.
        list.add(new AudioCommentSettingDialog.CommentEnableItem(dataCenter, hostControl));
        // If the data center has no value under this key, the default TRUE counts audio comments
        // as enabled.
        boolean audioCommentEnabled = dataCenter.get("data_room_audio_comment_enable", Boolean.TRUE).booleanValue();
        // The auto-play item needs both conditions. For example, a third-party room with audio
        // comments enabled still gets only the enable item.
        if (!LiveDataCenterKt.room(dataCenter).isThirdParty && audioCommentEnabled) {
            list.add(new AudioCommentSettingDialog.AutoPlayItem(dataCenter));
        }
        return list;
    }

    @Override
    public DataCenterBinder createAudioCommentDialog(Context context, Room room, DialogInterface.OnDismissListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, room, listener}, this, changeQuickRedirect, false, 67239);
        if (result.isSupported) {
            return (DataCenterBinder) result.result;
        }
        AudioCommentSettingDialog dialog = new AudioCommentSettingDialog(context);
        // The listener is attached before the dialog is returned, so the caller's dismiss callback
        // is already in place when it shows the dialog through the DataCenterBinder type.
        dialog.setOnDismissListener(listener);
        return dialog;
    }
}
