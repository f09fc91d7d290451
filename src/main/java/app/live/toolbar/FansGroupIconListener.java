/*
 * Makes an animated toolbar icon play one loop, then replay it after a configured pause, and on
 * each stop may show a share bubble on the MORE button. For an AnimatedDrawable2 result,
 * onFinalImageSet attaches a listener. Its onAnimationFrame stops the drawable when the frame
 * index wraps, and its onAnimationStop arms an Rx timer that calls startShareIconAnimation on the
 * shared PortraitToolbarMoreBehavior. The controller's quickShareResetTimer field is the single
 * timer slot these callbacks share, and two persistent settings track bubble clicks and unclicked
 * shows.
 */
package app.live.toolbar;

import android.graphics.drawable.Animatable;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.logging.LogUtils;
import app.prefs.LiveSettingKeys2;
import app.live.model.state.IconBubbleCommand;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.stats.EventTracker;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class FansGroupIconListener extends BaseControllerListener<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PortraitToolbarMoreBehavior controller;

    public FansGroupIconListener(PortraitToolbarMoreBehavior controller) {
        this.controller = controller;
    }

    @Override
    public void onFinalImageSet(String id, Object data, Animatable animatable) {
        if (PatchProxy.proxy(new Object[]{id, data, animatable}, this, changeQuickRedirect, false, 46848).isSupported) {
            return;
        }
        // Only Fresco animated drawables get the listener; static images and other Animatable
        // types are left alone.
        if (animatable instanceof AnimatedDrawable2) {
            AnimatedDrawable2 animatable2 = (AnimatedDrawable2) animatable;
            animatable2.setAnimationListener(new BaseAnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Starts at -1 so frame 0 of the first loop never triggers a stop. For a 10-frame
                // image, frames 0 to 9 pass; then frame 0 arrives, 0 < 9 holds, and the drawable
                // stops after one loop.
                public int lastIndex = -1;

                @Override
                public void onAnimationStop(AnimatedDrawable2 ad) {
                    if (PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 46844).isSupported) {
                        return;
                    }
                    // Any pending timer is disposed first, so repeated stops keep one scheduled
                    // restart instead of stacking several.
                    if (controller.quickShareResetTimer != null) {
                        controller.quickShareResetTimer.dispose();
                        controller.quickShareResetTimer = null;
                    }
                    // The delay is read from the fans group share config in seconds on every stop.
                    // With an interval of 5, the icon animation restarts 5 s after the stop,
                    // delivered on the main thread.
                    controller.quickShareResetTimer = Observable.timer(LiveSettingKeys.LIVE_FANS_GROUP_SHARE_CONFIG.getValue().getShareAnimationInterval(), TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    (Long aLong) -> {
                                        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 46846).isSupported) {
                                            return;
                                        }
                                        PortraitToolbarMoreBehavior behavior = controller;
                                        // A static PatchProxy hook keyed by the controller guards
                                        // the restart; when it reports supported,
                                        // startShareIconAnimation is skipped.
                                        if (!PatchProxy.proxy(new Object[]{behavior}, null, PortraitToolbarMoreBehavior.changeQuickRedirect, true, 46864).isSupported) {
                                            behavior.startShareIconAnimation();
                                        }
                                    },
                                    (Throwable e) -> {
                                        // A timer error is printed and logged, and this path
                                        // schedules no restart.
                                        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, 46845).isSupported) {
                                            return;
                                        }
                                        e.printStackTrace();
                                        LogUtils.errorWithThrowable("PortraitToolbarMoreBehavior", "fans_group_icon_anim_error", e);
                                    });
                    EventTracker.getInstance().sendLog("livesdk_live_quickshareicon_show", null);

                    // Once the bubble has ever been clicked it is not shown again, and the counter
                    // below stops growing.
                    if (LiveSettingKeys2.FANS_GROUP_SHARE_BUBBLE_IS_EVER_CLICKED.getValue().booleanValue()) {
                        return;
                    }
                    if (LiveSettingKeys2.FANS_GROUP_SHARE_WITHOUT_CLICK_COUNT.getValue().intValue() >= LiveSettingKeys.LIVE_FANS_GROUP_SHARE_CONFIG.getValue().getBubbleShowMaxCount()) { // 超出最大未点击次数
                        return;
                    }
                    PortraitToolbarMoreBehavior behavior = controller;
                    // Two PatchProxy hooks guard the bubble. The show and its log run only when
                    // neither hook is supported, but the counter below is increased either way.
                    if (!PatchProxy.proxy(new Object[]{behavior}, null, PortraitToolbarMoreBehavior.changeQuickRedirect, true, 46865).isSupported
                            && !PatchProxy.proxy(new Object[0], behavior, PortraitToolbarMoreBehavior.changeQuickRedirect, false, 46872).isSupported) {
                        // Shows a fixed-text bubble on the MORE toolbar button.
                        ToolbarManager2.getInstance()
                                .showBubble(ToolbarButton.MORE,
                                        IconBubbleCommand.Companion.create("\u4e00\u952e\u53ec\u5524\u7c89\u4e1d\u52a9\u529b"));
                        EventTracker.getInstance().sendLog("livesdk_live_quicksharebubble_show", null);
                    }
                    // Example: with a max count of 3 and a stored count of 0, bubbles show on
                    // three stops and the count reaches 3. The fourth stop returns at the max
                    // check above, so the count stays 3.
                    int resetTimes = LiveSettingKeys2.FANS_GROUP_SHARE_WITHOUT_CLICK_COUNT.getValue().intValue() + 1;
                    LiveSettingKeys2.FANS_GROUP_SHARE_WITHOUT_CLICK_COUNT.setValue(resetTimes); //每次工具栏图标动画展示，都要加1
                }

                @Override
                public void onAnimationFrame(AnimatedDrawable2 ad, int frame) {
                    if (PatchProxy.proxy(new Object[]{ad, new Integer(frame)}, this, changeQuickRedirect, false, 46847).isSupported) {
                        return;
                    }
                    // stop once the frame index wraps around to the start
                    if (frame < lastIndex) {
                        animatable.stop();
                    }
                    lastIndex = frame;
                }
            });
        }
    }
}
