/*
 * Drives the user-info container around a fade animation. On start, in display mode 5 with pending
 * content, it prepares a content switch and hands control back to the widget through a 500 ms
 * timer. On end or cancel it resets the fading view and reveals the container, except at end in
 * mode 5.
 */
package app.navi.userinfo.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.android.live.room.navi.userinfo.widget.LiveRoomUserInfoWidget;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class WidgetAnimationListener extends AnimatorListenerAdapter {

    private final LiveRoomUserInfoWidget widget;

    public WidgetAnimationListener(LiveRoomUserInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled run in mode 5 still
        // leaves the container shown by this method.
        widget.fadingView.setAlpha(1f);
        widget.fadingView.setVisibility(View.GONE);
        widget.userInfoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Alpha goes back to 1 so the fading view starts opaque the next time it is shown.
        widget.fadingView.setAlpha(1f);
        widget.fadingView.setVisibility(View.GONE);
        // In mode 5 the container's visibility is left to the switch timer set up in
        // onAnimationStart.
        if (widget.displayMode != 5) {
            widget.userInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (widget.pendingContent != null && widget.displayMode == 5) {
            widget.prepareContentSwitch();
            // shown transparent, then handed back to the widget after a short delay
            widget.userInfoContainer.setVisibility(View.VISIBLE);
            widget.userInfoContainer.setAlpha(0f);
            // Holding the timer in compositeDisposable means disposing it cancels the
            // onSwitchTimerFired call.
            widget.compositeDisposable.add(Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(delay -> widget.onSwitchTimerFired(delay)));
        }
    }
}
