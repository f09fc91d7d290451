/*
 * Drives gift video playback inside a container view. play obtains a player shared per context,
 * loads image and text substitutions, sets pause mode and starts the video. The controller wraps
 * the caller's player and progress listeners so it can track playEnded, and after each completion
 * or stop it schedules a delayed release on the main thread. When that timer fires, the player is
 * released only if no message is pending, no video is playing and playback has ended; otherwise
 * the timer is rescheduled. release2 tears the player down and returns the context's slot to the
 * manager, so the next play obtains a player again.
 */
package app.live.player.texture;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.ss.android.agilelogger.ALog;
import app.common.util.MainThreadUtils;
import app.core.ServiceLocator;
import app.gift.effect.util.ResourceLoader;
import app.live.sdk.service.gift.play.controller.GiftVideoPlayer;
import live.vs.room.progress.PlayerActionListener;
import app.live.sdk.service.gift.play.controller.PlayerOptions;
import live.vs.room.progress.ProgressListener2;
import app.media.effect.alpha.video.core.player.model.VideoMessage;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * 礼物视频播放控制器
 */
public class GiftPlayController {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * the giftPlayer
     */
    public GiftVideoPlayer giftPlayer;
    /**
     * the context
     */
    public Context context;
    /**
     * the container
     */
    public FrameLayout container;
    /**
     * the PLAYER_OPTIONS
     */
    public PlayerOptions playerOptions;

    /**
     * Queried when the release timer fires; a null checker counts as no pending message.
     */
    public GiftMessageChecker messageChecker;

    /**
     * Wrapper handed to the player, not the caller's listener; it updates playEnded before
     * forwarding each event.
     */
    public PlayerActionListener playerListener;
    /**
     * Wrapper that forwards positions to the caller's progress listener when that listener is not
     * null.
     */
    public ProgressListener2 progressListener;
    //自动释放时长，默认15秒
    public long autoReleaseDelay = 15 * 1000;
    //自动释放任务
    public Runnable releaseTask = this::onTimerTick;
    //视频是否已经播放结束
    public boolean playEnded = true;

    public GiftPlayController(Context context, FrameLayout container, PlayerActionListener playerListener, ProgressListener2 progressListener, GiftMessageChecker messageChecker, PlayerOptions playerOptions) {
        this.context = context;
        this.container = container;
        this.playerOptions = playerOptions;
        this.messageChecker = messageChecker;
        // Inside this lambda and the anonymous class below, progressListener and playerListener
        // name the constructor parameters, which shadow the fields, so events reach the caller's
        // listeners and do not loop back into these wrappers.
        this.progressListener = (position) -> {
            if (PatchProxy.proxy(new Object[]{progressListener, new Long(position)}, (Object) null, changeQuickRedirect, true, 64656).isSupported) {
                return;
            }
            if (progressListener != null) {
                progressListener.onProgress(position);
            }
        };
        this.playerListener = new PlayerActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64647).isSupported) {
                    return;
                }
                // Marks playback finished before forwarding, so a release timer that fires later
                // sees playEnded as true.
                playEnded = true;
                if (playerListener != null) {
                    playerListener.onComplete();
                }
                // Each completion arms the auto-release timer; the report uses the timing values
                // stored by the most recent play that found a player.
                onPlayEnded(GiftPlayController.this);
                ResourceLoader.report(ResourceLoader.LoadEvent.playcontroller_end, startTime, endTime, playDuration);
            }

            public void onLayout(int left, int width) {

            }

            @Override
            public void onLayoutChanged(float oritentationX, float orientationY, float orientationZ, float orientationW) {
                if (PatchProxy.proxy(new Object[]{new Float(oritentationX), new Float(orientationY), new Float(orientationZ), new Float(orientationW)}, this, changeQuickRedirect, false, 64649).isSupported) {
                    return;
                }
                if (playerListener != null) {
                    playerListener.onLayoutChanged(oritentationX, orientationY, orientationZ, orientationW);
                }
            }

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64648).isSupported) {
                    return;
                }
                // Cleared on start so that onTimerTick keeps the player while the video runs.
                playEnded = false;
                if (playerListener != null) {
                    playerListener.onStart();
                }
            }

            @Override
            public void onStop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64646).isSupported) {
                    return;
                }
                playEnded = true;
                if (playerListener != null) {
                    playerListener.onStop();
                }
                // A stop reports and arms the release timer just as a completion does, with the
                // two steps in the opposite order.
                ResourceLoader.report(ResourceLoader.LoadEvent.playcontroller_end, startTime, endTime, playDuration);
                onPlayEnded(GiftPlayController.this);
            }
        };
    }

    /**
     * Timing values copied from play's arguments and reported at the start and end of playback;
     * they stay unchanged when play returns early for lack of a player.
     */
    public long startTime, endTime, playDuration;

    /**
     * play
     *
     * @param path      gifpath
     * @param videoMsgs videoMsgs
     */

    public void play(String path, long st, long et, long pdt, List<VideoMessage> videoMsgs, boolean isPause) {
        if (PatchProxy.proxy(new Object[]{path, new Long(st), new Long(et), new Long(pdt),videoMsgs, new Byte(isPause?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 64653).isSupported) {
            return;
        }

        // Cancels any pending release first, so a timer armed by the previous playback cannot
        // release the player this call is about to use.
        MainThreadUtils.getMainHandler().removeCallbacks(releaseTask);
        GiftVideoPlayer giftPlayer = getPlayer();
        // getPlayer returns null when the manager has no player for this context and the context
        // is not a FragmentActivity.
        if (giftPlayer == null) {
            ALog.i("GiftCtlManager", "play gift video fail, because player is null.");
            return;
        }


        startTime = st;
        endTime = et;
        playDuration = pdt;
        ResourceLoader.report(ResourceLoader.LoadEvent.playcontroller_start, startTime, endTime, playDuration);
        if (videoMsgs != null) {
            for (VideoMessage msg : videoMsgs) {
                // Type 0 sets an image and type 1 sets text under msg.key; other types are
                // skipped.
                if (msg.type == 0) {
                    giftPlayer.setImage(msg.key,  msg.image, msg.imageWidth, msg.imageHeight, msg.imageScale);
                } else if (msg.type == 1) {
                    giftPlayer.setText(msg.key,  msg.text);
                }
            }
        }
        // Pause mode is set on every call, so one call's setting never carries over to the next.
        if(isPause){
            giftPlayer.enablePauseMode();
        }else{
            giftPlayer.disablePauseMode();
        }

        // Passes st to the player along with the path.
        giftPlayer.play(path,st);
    }

    // 设置自动释放播放器监听
    public static void onPlayEnded(GiftPlayController playController) {
        if (PatchProxy.proxy(new Object[]{playController}, (Object) null, changeQuickRedirect, true, 64657).isSupported) {
            return;
        }
        // The controller must not be null; the callbacks above always pass the enclosing
        // controller.
        playController.scheduleAutoRelease();
    }

    public final void scheduleAutoRelease() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64660).isSupported) {
            return;
        }
        // Nothing is scheduled while the setting is disabled, so the player then stays until
        // release2 is called directly.
        if (LiveSettingKeys.LIVE_GIFT_PLAYER_AUTO_RELEASE_SWITCH.getValue().enable) {

            // Removing first keeps at most one pending release per controller, since releaseTask
            // is the same Runnable each time.
            MainThreadUtils.getMainHandler().removeCallbacks(releaseTask);
            long delay = LiveSettingKeys.LIVE_GIFT_PLAYER_AUTO_RELEASE_SWITCH.getValue().releaseDelay;

            // A non-positive releaseDelay falls back to autoReleaseDelay: a setting of 0 gives
            // 15000 ms, while 8000 gives 8000 ms.
            MainThreadUtils.getMainHandler().postDelayed(releaseTask, delay <= 0 ? autoReleaseDelay : delay);
        }
    }

    public final void onTimerTick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64661).isSupported) {
            return;
        }
        boolean hasMessage;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64654);
        if (proxy.isSupported) {
            hasMessage = (Boolean) proxy.result;
        } else if (messageChecker == null) {
            hasMessage = false;
        } else {
            hasMessage = messageChecker.hasPendingMessage();
        }

        // Reads the field directly rather than calling getPlayer, so this check never creates or
        // attaches a player.
        GiftVideoPlayer giftPlayer = this.giftPlayer;
        boolean isPlaying = false;
        if (giftPlayer != null) {
            isPlaying = giftPlayer.isPlaying();
        }
        ALog.d("GiftCtlManager", "timer start :message = " + hasMessage + ", media-playing = " + isPlaying + ", playEnd = " + playEnded);
        // All three conditions are needed for a release. For example, a pending message alone
        // keeps the player and restarts the timer.
        if (!hasMessage && !isPlaying && playEnded) {
            release2();
            return;
        }
        // Rescheduling goes through the setting check again, so switching the setting off stops
        // further ticks.
        scheduleAutoRelease();
    }

    /**
     * get player
     *
     * @return player
     */
    private GiftVideoPlayer getPlayer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64658);
        if (proxy.isSupported) {
            return (GiftVideoPlayer) proxy.result;
        } else if (this.giftPlayer == null) {
            // Players are looked up by context hash, so controllers sharing a context share one
            // player; one is created only when the context is a FragmentActivity.
            this.giftPlayer = ServiceLocator.getService(IGiftService.class).giftPlayControllerManager().get(context.hashCode());
            if (giftPlayer == null && context instanceof FragmentActivity) {
                this.giftPlayer = ServiceLocator.getService(IGiftService.class).giftPlayControllerManager().create(context.hashCode(), (FragmentActivity) context);
            }
            // On null, no listener or container setup happens, and the next call tries the lookup
            // again.
            if(this.giftPlayer==null)return null;
            // This setup runs only when the player is first obtained; later calls return the
            // cached player without attaching it again.
            this.giftPlayer.setPlayerListener(playerListener);
            // Progress updates are requested with an interval argument of 50.
            this.giftPlayer.setProgressListener(progressListener, 50L);
            this.giftPlayer.setPlayerOptions(playerOptions);
            this.giftPlayer.attach(container);

        }
        return this.giftPlayer;
    }

    /**
     * 重置
     */
    public void release2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64662).isSupported) {
            return;
        }

        if (Thread.currentThread() != null) {
            // Logs the current stack at level 3, showing which caller requested the release.
            ALog.printStackTrace(3, "GiftCtlManager", Thread.currentThread().getStackTrace());
        }
        ALog.d("GiftCtlManager", "controller release() called with [" + giftPlayer + "]");

        // Cancels the timer here too, because release2 can be called directly and not only from
        // onTimerTick.
        MainThreadUtils.getMainHandler().removeCallbacks(releaseTask);
        if (giftPlayer != null) {
            // Teardown order is stop, reset and release, then detach from the container.
            giftPlayer.stop();
            giftPlayer.reset();
            giftPlayer.release();
            giftPlayer.detach(container);
        }
        // Clearing the field makes the next getPlayer go back to the manager.
        giftPlayer = null;
        // Runs even when no player was held, always with this context's hash.
        ServiceLocator.getService(IGiftService.class).giftPlayControllerManager().release(context.hashCode());
    }

    public int getDuration() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64652);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        GiftVideoPlayer player = this.giftPlayer;
        // Returns 0 when no player is held, without creating one.
        return player != null ? player.getDuration() : 0;
    }

    /**
     * 礼物播放消息检验
     */
    public interface GiftMessageChecker {
        /**
         * @return true 检测到有消息待消费
         */
        boolean hasPendingMessage();
    }
}
