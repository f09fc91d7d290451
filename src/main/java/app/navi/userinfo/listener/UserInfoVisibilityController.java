/*
 * Toggles the widget's content view from a load callback: success hides it and failure shows it.
 */
package app.navi.userinfo.listener;

import android.view.View;

import com.bytedance.android.live.room.navi.userinfo.widget.LiveRoomUserInfoWidget;
import com.bytedance.common.utility.UIUtils;

import app.room.widget.listener.WidgetCallback;

public class UserInfoVisibilityController implements WidgetCallback {

    private final LiveRoomUserInfoWidget widget;

    public UserInfoVisibilityController(LiveRoomUserInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess() {
        // INVISIBLE, unlike GONE, keeps the view's layout space, so surrounding views do not
        // shift.
        UIUtils.setViewVisibility(widget.contentView, View.INVISIBLE);
    }

    @Override
    public void onFailure() {
        UIUtils.setViewVisibility(widget.contentView, View.VISIBLE);
    }
}
