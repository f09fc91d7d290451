package com.bytedance.android.livesdk.interactivity.api;

import android.view.ViewGroup;

import app.card.CardBase;
import app.live.Marker;
import app.live.list.listener.TorlaRexView;
import app.live.message.BaseMessage;
import app.live.room.LiveRoomViewModel;
import app.live.room.callback.MessageScene;
import app.live.torlarex.TorlaRexViewModelInterface;
import app.live.torlarex.TorlaRexWidgetCallback;
import app.torlarex.widget.LiveContextProvider;
import app.torlarex.widget.WidgetType;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.ies.sdk.widgets.DataCenter;

/**
 * The room's public-screen (text message) service: the text widget classes for each room kind,
 * the layout controller and UI delegate of the message area, the interactivity context, and the
 * card of one message. Implemented by TorlaRexService, which registers itself with
 * app.core.ServiceLocator.
 */
public interface ITorlaRexService extends Marker {

    Class<? extends LiveRecyclableWidget> getTextWidget(WidgetType textWidgetType, DataCenter dataCenter);

    int getTextWidgetLayoutId();

    TorlaRexWidgetCallback createTorlaRexAdjuster(DataCenter dataCenter, LiveRoomViewModel roomDataContext,
                                                  TorlaRexViewModelInterface iInteractUIContext, ViewGroup torlaRexContainer);

    Class<? extends LiveRecyclableWidget> getLandscapeTorlaRexService();

    LiveContextProvider createInteractivityContext();

    CardBase<?> getTextMessage(BaseMessage liveMessage, MessageScene sceneType);

    void destroyAll();

    TorlaRexView createVSLogicalModel(DataCenter dataCenter);

    Class<? extends LiveRecyclableWidget> getVSTextWidget(DataCenter dataCenter);

    TorlaRexViewModelInterface createIInteractUIDelegate(LiveRoomViewModel roomContext, DataCenter dataCenter);
}
