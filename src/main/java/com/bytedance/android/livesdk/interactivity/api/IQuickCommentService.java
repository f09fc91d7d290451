/*
 * Contract for the quick-comment service. It gives the widget class for quick comments and builds
 * a QuickCommentView2 for a room from its view model and data center.
 */
package com.bytedance.android.livesdk.interactivity.api;

import androidx.annotation.Keep;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;

import app.live.Marker;
import app.live.quickcomment.QuickCommentView2;
import app.live.room.LiveRoomViewModel;

@Keep
public interface IQuickCommentService extends Marker {

    Class<? extends Widget> getQuickCommentWidgetClass();

    QuickCommentView2 getQuickCommentService(LiveRoomViewModel roomContext, DataCenter dataCenter);
}
