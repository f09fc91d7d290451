/*
 * Hands the room its discovery, drawer-entrance and network-status layers and the drawer-entrance
 * widget class, and handles two room messages: the official inspector reminder and the room top
 * message.
 */
package com.bytedance.android.live.room.api;

import android.content.Context;

import app.layer.LayerContext;
import app.layer.core.Layer;
import app.live.Marker;
import app.live.message.RichTextMessage;
import app.live.message.RoomTopMessage;

import com.bytedance.android.live.core.tetris.layer.core.element.Element;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IDiscoveryService extends Marker {

    Layer<? extends LayerContext> getDiscoveryDescriptor();

    Layer<? extends LayerContext> getDrawerEntranceDescriptor();

    Layer<? extends LayerContext> getNetStatusDescriptor();

    Class<? extends LiveRecyclableWidget> getDrawerEntranceWidget();

    void handleOfficialInspectorRemindMsg(Context context, LayerContext layerContext, RichTextMessage message);

    /**
     * elementLoader accepts any Element and returns Unit, which is the Kotlin form of a
     * one-argument callback.
     */
    void handleRoomTopMsg(RoomTopMessage message, LayerContext layerContext, Function1<? super Element<?>, Unit> elementLoader);
}
