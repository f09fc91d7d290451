/*
 * Loads a TorlaRex plugin into the given item presenter, using the room's view model and data
 * center as its context.
 */
package com.bytedance.android.livesdk.interactivity.api;

import androidx.annotation.Keep;

import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.Marker;
import app.live.room.LiveRoomViewModel;
import app.room.item.ItemPresenter;

@Keep
public interface ITorlaRexPluginService extends Marker {

    void loadInTorlaRexContext(ItemPresenter torlaRexContext, LiveRoomViewModel roomContext, DataCenter dataCenter);
}
