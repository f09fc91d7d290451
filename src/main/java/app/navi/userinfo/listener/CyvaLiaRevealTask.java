/*
 * Hooks the widget's certification animation so the fans club container is hidden while the
 * animation plays, then starts that animation. If the container is visible when the animation
 * shows, it is made invisible and a main-thread timer makes it visible again after the configured
 * animation time plus one second. If the animation hides first while that timer is still pending,
 * onHide makes the container visible early.
 */
package app.navi.userinfo.listener;

import android.view.View;

import com.bytedance.android.live.room.impl.R;
import com.bytedance.android.live.room.navi.userinfo.widget.LiveRoomUserInfoWidget;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;

import app.live.notice.popup.RoomCertificationAnimationController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CyvaLiaRevealTask implements Runnable {

    private final LiveRoomUserInfoWidget widget;

    public CyvaLiaRevealTask(LiveRoomUserInfoWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        widget.certificationAnimationController.setListener(new RoomCertificationAnimationController.AnimationListener() {

            // Set only between hiding the container in onShow and the timer firing, so onHide
            // never reveals a container this listener did not hide.
            private boolean pending = false;

            @Override
            public void onShow() {
                View view = widget.findViewById(R.id.fans_club_widget_container);
                if (view != null) {
                    if (view.getVisibility() == View.VISIBLE) {
                        pending = true;
                        // INVISIBLE keeps the container's layout space, so the surrounding views
                        // do not shift while the animation plays.
                        view.setVisibility(View.INVISIBLE);
                        // Adding the timer to the widget's composite disposable lets the widget
                        // cancel it along with its other subscriptions. For example, a configured
                        // time of 3 gives a 4-second delay. observeOn moves the callback to the
                        // main thread, where the visibility change must run.
                        widget.compositeDisposable.add(Observable.timer(
                                LiveConfigSettingKeys.ROOM_CERTIFICATION_ANIMATION_TIME.getValue() + 1,
                                TimeUnit.SECONDS).observeOn(
                                AndroidSchedulers.mainThread()).subscribe(l -> {
                            pending = false;
                            view.setVisibility(View.VISIBLE);
                        }));
                    }
                }
            }

            @Override
            public void onHide() {
                View view = widget.findViewById(R.id.fans_club_widget_container);
                if (pending
                        && view != null
                        && view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }

        });
        // The listener is installed before starting, so the animation's onShow reaches it.
        widget.certificationAnimationController.startAnimation();
    }
}
