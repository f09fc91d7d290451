/*
 * Contract for the live comment feature. Callers get the widget class to instantiate for each room
 * layout, plus factories for the input panel, the JS bridge methods, the audio comment setting
 * rows and their dialog, without depending on the implementing class.
 */
package com.bytedance.android.livesdk.interactivity.api;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Keep;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.message.model.HotGatherMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.jsb.IJsMethodsProvideService;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.comment.binding.DataCenterBinder;
import app.panel.CommentInputState;
import app.panel.MessagePanel;
import live.base.robust.setting.SwitchItem;
import app.live.Marker;
import app.live.host.HostControl;

import java.util.LinkedList;
import java.util.List;

@Keep
public interface ICommentService extends Marker {

    Class<? extends LiveRecyclableWidget> getCommentWidgetClass();

    Class<? extends LiveRecyclableWidget> getMediaLandScapeCommentWidgetClass();

    Class<? extends LiveRecyclableWidget> getAudioCommentWidgetClass();

    /**
     * isLandscape chooses which panel implementation is built. An implementation may use
     * listMessage for only one orientation.
     */
    MessagePanel createInputDialog(CommentInputState stateStore, MessagePanel.PanelListener listener, LinkedList<HotGatherMessage> listMessage, boolean isLandscape);

    IJsMethodsProvideService.MethodsProvider getCommentJsFactory();

    /**
     * Returns the audio comment setting rows in display order, and the row count can depend on the
     * room in dataCenter.
     */
    List<SwitchItem> createAudioViewBinder(DataCenter dataCenter, HostControl bigRoomAudioManager);

    DataCenterBinder createAudioCommentDialog(Context context, Room room, DialogInterface.OnDismissListener listener);
}
