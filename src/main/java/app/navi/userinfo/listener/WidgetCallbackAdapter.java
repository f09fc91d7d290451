/*
 * Adapts preload events to the widget: timeout, full load and cancellation all end in the same
 * static onPreloadFinished call with the stored widget and bubble config, so the widget cannot
 * tell the three outcomes apart.
 */
package app.navi.userinfo.listener;

import com.bytedance.android.live.room.navi.userinfo.widget.LiveRoomUserInfoWidget;

import app.common.util.PreloadListener;
import app.live.room.chat.CommonBubbleConfig;

public class WidgetCallbackAdapter implements PreloadListener {

    private final LiveRoomUserInfoWidget widget;

    /**
     * Not read here; it is passed through unchanged to onPreloadFinished.
     */
    private final CommonBubbleConfig helper;

    public WidgetCallbackAdapter(LiveRoomUserInfoWidget widget, CommonBubbleConfig helper) {
        this.widget = widget;
        this.helper = helper;
    }

    @Override
    public void onTimeout() {

        LiveRoomUserInfoWidget.onPreloadFinished(widget, helper);
    }

    @Override
    public void onAllLoaded() {

        LiveRoomUserInfoWidget.onPreloadFinished(widget, helper);
    }

    @Override
    public void onCancelled() {

        LiveRoomUserInfoWidget.onPreloadFinished(widget, helper);
    }
}
