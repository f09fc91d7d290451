package app.live.sdk.core.task;

import android.view.View;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;

import app.room.widget.listener.WidgetCallback;

/**
 * Shows or hides a widget as the room's widget load scheduler reports its load task: the runner
 * reports a finished task as onFailure (show the widget, View.VISIBLE) and a cancelled one as
 * onSuccess (keep it hidden, View.INVISIBLE), as for the top right banner.
 */
public class ChallengeManager implements WidgetCallback {
    public final LiveRecyclableWidget widget;

    public ChallengeManager(LiveRecyclableWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFailure() {
        setVisibility(View.VISIBLE);
    }

    private void setVisibility(int visibility) {
        if (widget.containerView != null) {
            widget.containerView.setVisibility(visibility);
        }
    }
}
