/*
 * Implements a gift combo control that animates its background and titles and drives four child
 * animation views as the combo count grows. addCombo counts one step and plays an enlarge pulse,
 * bounce or count-down. While a combo is active, sendCombo keeps the bounce looping and can start
 * a per-second timer whose tick stream raises the count at a rate that climbs with elapsed time.
 * finishCombo stops both streams and plays a 2 s spin, after which the combo returns to idle with
 * count 0. All paths share state, comboCount, animatorSet and the two RxJava disposables, and each
 * new animation cancels the previous one without letting its end listener fire. For prop panels
 * the count is capped by the prop stock, and hint points pause auto-counting for 1.4 s.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.live.gift.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.GiftDataListResponse;
import app.gift.message2.GiftHintInfo;
import app.gift.message2.GiftInfo;
import app.gift.item.ItemBase;
import app.gift.item.PropItem;
import app.gift.combo.wave.ComboAnimatorListener;
import android.animation.AnimatorListenerAdapter;
import app.gift.info.ComboInfo;
import app.gift.message3.GiftReporter;
import app.ui.util.IntervalTimer;
import app.common.util.ToastUtils;
import live.util2.LiveUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class LiveGiftComboViewNew extends FrameLayout {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports isSupported, the
     * method skips its own body, and shouldShowComboHint returns the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Combo phase: 0 idle, 1 active with the bounce running, 2 counting down; isComboRunning
     * treats 1 and 2 as running, and only the constructor, reset and a completed count-down set it
     * to 0.
     */
    public int state;
    public View comboBgView;
    public TextView comboTitle1;
    public View comboTitle2;
    public RoundWaveAnimationView roundWaveView;
    public ComboEffectAnimationView comboEffectView;
    public ComboProgressAnimationView comboProgressView;
    public ComboIconAnimationView comboIconView;
    /**
     * Holds either the fast per-tick increment stream or, while a hint pauses counting, the 1400
     * ms one-shot that restarts the timer; disposing it cancels whichever is pending.
     */
    public Disposable tickDisposable;
    /**
     * Per-second stream that advances elapsedMillis and rebuilds the tick stream at a higher rate.
     */
    public Disposable timerDisposable;
    /**
     * Elapsed auto-combo time, stepped by 1000 per timer emission; scheduleTick turns it into the
     * tick rate.
     */
    public long elapsedMillis;
    public long giftId;
    /**
     * A value of -1 makes sendCombo report the click under giftId with true instead of under
     * propId.
     */
    public long propId;
    public int comboCount;
    /**
     * Stock of the current prop, read from the panel's Prop data and zeroed by showPropCountError;
     * it caps comboCount for PropItem panels.
     */
    public int propCount;
    public ItemBase panelItem;
    /**
     * The one AnimatorSet this view currently drives; each animation method calls
     * cancelComboAnimation before replacing it, so only the newest set's listener can fire.
     */
    public AnimatorSet animatorSet;

    /**
     * For a PropItem panel, continues only while stock is positive and above the count, e.g.
     * propCount 3 allows comboCount 0, 1 and 2 but not 3; any other panel, including null, always
     * passes.
     */
    public boolean canContinueCombo() {
        return ((panelItem instanceof PropItem) && propCount > 0 && propCount > comboCount) || !(panelItem instanceof PropItem);
    }

    public final void cancelComboAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63458).isSupported) {
            // Listeners are removed before cancel because cancelling an AnimatorSet still delivers
            // onAnimationEnd; otherwise a superseded bounce would re-enter sendCombo and a
            // superseded count-down would zero the combo and run its task.
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            }
            animatorSet = null;
            // Also stops the 150 ms rotation reset that playComboBounce starts on the background
            // through its ViewPropertyAnimator.
            if (comboBgView != null) {
                comboBgView.animate().cancel();
            }
        }
    }

    /**
     * Decides whether the current count sits on a hint point; scheduleTick uses a true result to
     * pause auto-counting.
     */
    public final boolean shouldShowComboHint() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63445);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // First source: hint entries carried in the panel's GiftInfo extra, consulted only when
        // the setting is enabled.
        if (LiveSettingKeys.SUPPORT_GIFT_COMBO_HINT.getValue() && panelItem != null && panelItem.data instanceof GiftInfo) {
            GiftDataListResponse giftHintExtra = ((GiftInfo)panelItem.data).extra;
            if (giftHintExtra != null) {
                // Remaining gifts offset by one, e.g. 10 left with comboCount 4 gives 7, which
                // must equal some entry's leftGiftCount to return true.
                int leftGiftCount = giftHintExtra.getCurLeftGiftCount() - comboCount + 1;
                Iterator it = giftHintExtra.getDataList().iterator();

                while(it.hasNext()) {
                    GiftHintInfo giftHintInfo = (GiftHintInfo)it.next();
                    if (leftGiftCount == giftHintInfo.getLeftGiftCount()) {
                        return true;
                    }
                }
            }
        }

        // Fallback, also reached when no hint entry matched: any non-null ComboInfo whose
        // comboCount equals the current count returns true; the loop skips nulls and mismatches
        // and returns false once the list runs out.
        Iterator it = GiftManager.inst().getGiftComboInfo().iterator();

        ComboInfo comboInfo;
        do {
            if (!it.hasNext()) {
                return false;
            }

            comboInfo = (ComboInfo)it.next();
        } while(comboInfo == null || comboCount != comboInfo.comboCount);

        return true;
    }

    /**
     * Zeroes the ids and counters, then inflates the combo layout into this view and caches its
     * children; the child references stay null if the proxy takes over, and many methods check
     * them for null before use.
     */
    public LiveGiftComboViewNew(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        state = 0;
        giftId = 0L;
        propId = 0L;
        comboCount = 0;
        propCount = 0;
        this.context = context;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63444).isSupported) {
            inflate(this.context, R.layout.garvinia_base_gift_combo_view_new, this);
            comboBgView = (View)findViewById(R.id.combo_bg);
            comboTitle1 = (TextView)findViewById(R.id.combo_title_1);
            comboTitle2 = (View)findViewById(R.id.combo_title_2);
            roundWaveView = (RoundWaveAnimationView)findViewById(R.id.combo_round_wave);
            comboEffectView = (ComboEffectAnimationView)findViewById(R.id.combo_effect);
            comboProgressView = (ComboProgressAnimationView)findViewById(R.id.combo_progress);
            comboIconView = (ComboIconAnimationView)findViewById(R.id.combo_icon_animation);
        }

    }

    public boolean isComboRunning() {
        return state == 1 || state == 2;
    }

    public int getComboCount() {
        return comboCount;
    }

    /**
     * Continues a combo that addCombo has already started; in state 0 it only reports the click.
     * task runs on every auto tick and once when stock runs out, needTimer starts the timers and
     * wave, and fromSelfClick enables reporting.
     */
    public void sendCombo(final Runnable task, boolean needTimer, boolean fromSelfClick) {
        if (!PatchProxy.proxy(new Object[]{task, new Byte(needTimer ? (byte) 1 : (byte) 0),
                new Byte(fromSelfClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 63450).isSupported) {
            if (fromSelfClick) {
                // Reporting: propId -1 logs giftId with true; any other propId logs propId with
                // false.
                if (propId == -1L) {
                    GiftReporter.logComboClick(giftId, true);
                } else {
                    GiftReporter.logComboClick(propId, false);
                }
            }

            if (state != 0) {
                // Stock exhausted: the task still runs once, then showPropCountError zeroes
                // propCount so later prop checks stay false.
                if (!canContinueCombo()) {
                    task.run();
                    showPropCountError();
                } else {
                    // The bounce end calls sendCombo again, so the 200 ms bounce repeats while
                    // state stays nonzero and stock lasts; finishCombo and reset break the loop
                    // because their cancel drops the bounce listener.
                    state = 1;
                    playComboBounce(() -> {
                        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 63452).isSupported) {
                            sendCombo(task, false, false);
                        }
                    });
                    // The looping calls pass false, so the timers, tick stream and wave start once
                    // per call made with needTimer true rather than on every bounce.
                    if (needTimer) {
                        startComboTimer(task, false);
                        scheduleTick(task);
                        if (roundWaveView != null) {
                            roundWaveView.startWave();
                        }

                    }
                }
            }
        }
    }

    /**
     * Ends the active combo: moves to count-down, stops the waves and disposes both streams so
     * auto-incrementing stops; task runs only if the 2 s count-down completes uncancelled. Idle
     * state is left untouched.
     */
    public void finishCombo(final Runnable task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 63457).isSupported) {
            if (state != 0) {
                state = 2;
                playCountDown(task);
                if (roundWaveView != null) {
                    roundWaveView.stopWave();
                }

                if (comboProgressView != null) {
                    comboProgressView.onComboFinish();
                }

                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                    timerDisposable.dispose();
                }

                if (tickDisposable != null && !tickDisposable.isDisposed()) {
                    tickDisposable.dispose();
                }

            }
        }
    }

    /**
     * Adds one combo step. From idle it plays a 300 ms enlarge pulse with a ComboAnimatorListener;
     * from state 1 or 2 it bounces and then starts a fresh count-down, and the bounce cancels any
     * running count-down so the count keeps growing instead of being zeroed.
     */
    public void addCombo(final Runnable task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 63448).isSupported) {
            if (!canContinueCombo()) {
                showPropCountError();
            } else {
                // Counted before the animation branch, so the view updates below get the new
                // value, e.g. 1 on the first step from idle.
                ++comboCount;
                if (state == 0) {
                    if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 63461).isSupported) {
                        cancelComboAnimation();
                        animatorSet = new AnimatorSet();
                        ObjectAnimator scaleXBack = ObjectAnimator.ofFloat(comboBgView, View.SCALE_X, new float[]{1.0F, 1.1F, 1.0F});
                        ObjectAnimator scaleYBack = ObjectAnimator.ofFloat(comboBgView, View.SCALE_Y, new float[]{1.0F, 1.1F, 1.0F});
                        ObjectAnimator scaleXComboTitle1 = ObjectAnimator.ofFloat(comboTitle1, View.SCALE_X, new float[]{1.0F, 1.1F, 1.0F});
                        ObjectAnimator scaleYComboTitle1 = ObjectAnimator.ofFloat(comboTitle1, View.SCALE_Y, new float[]{1.0F, 1.1F, 1.0F});
                        ObjectAnimator scaleXComboTitle2 = ObjectAnimator.ofFloat(comboTitle2, View.SCALE_X, new float[]{1.0F, 1.1F, 1.0F});
                        ObjectAnimator scaleYComboTitle2 = ObjectAnimator.ofFloat(comboTitle2, View.SCALE_Y, new float[]{1.0F, 1.1F, 1.0F});
                        animatorSet.playTogether(new Animator[]{scaleXBack, scaleYBack, scaleXComboTitle1, scaleYComboTitle1, scaleXComboTitle2, scaleYComboTitle2});
                        animatorSet.setDuration(300L);
                        // Cubic-bezier 0.42, 0, 0.58, 1 is the standard ease-in-out curve, also
                        // used by playComboBounce.
                        animatorSet.setInterpolator(new PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F));
                        animatorSet.addListener(new ComboAnimatorListener(this, task));
                        animatorSet.start();
                    }
                } else {
                    state = 1;
                    playComboBounce(() -> {
                        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 63455).isSupported) {
                            // After the bounce, state 2 and a new 2 s count-down; another addCombo
                            // before it ends repeats this path.
                            state = 2;
                            playCountDown(task);
                        }
                    });
                }

                if (roundWaveView != null) {
                    roundWaveView.addWave();
                }

                if (comboIconView != null) {
                    comboIconView.updateComboTimer(comboCount);
                }

                if (comboEffectView != null) {
                    comboEffectView.updateCombo(comboCount);
                }

                if (comboProgressView != null) {
                    comboProgressView.setComboCount(comboCount);
                    // onComboReset runs only from the second step on, so the first step just sets
                    // the count.
                    if (comboCount > 1) {
                        comboProgressView.onComboReset();
                    }
                }

            }
        }
    }

    /**
     * Returns to idle with count 0 and tears down animations, waves and both streams. Because
     * cancelComboAnimation drops listeners, no pending count-down end runs its task or touches
     * state afterwards.
     */
    public void reset() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63465).isSupported) {
            comboCount = 0;
            cancelComboAnimation();
            setScaleX(1.0F);
            setScaleY(1.0F);
            if (comboBgView != null) {
                comboBgView.setRotation(0.0F);
            }

            this.elapsedMillis = 0L;
            this.state = 0;
            if (roundWaveView != null) {
                roundWaveView.release();
            }

            if (comboIconView != null) {
                comboIconView.updateComboTimer(0);
            }

            if (comboEffectView != null) {
                comboEffectView.updateCombo(0);
            }

            if (comboProgressView != null) {
                comboProgressView.release();
            }

            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }

            if (tickDisposable != null && !tickDisposable.isDisposed()) {
                tickDisposable.dispose();
            }

        }
    }

    public void setGiftId(long giftId) {
        if (!PatchProxy.proxy(new Object[]{giftId}, this, changeQuickRedirect, false, 63453).isSupported) {
            this.giftId = giftId;
            if (comboIconView != null) {
                comboIconView.setGiftId(giftId);
            }

        }
    }

    public void setPanel(ItemBase panel) {
        if (!PatchProxy.proxy(new Object[]{panel}, this, changeQuickRedirect, false, 63447).isSupported) {
            panelItem = panel;
            // propCount changes only when the data is a Prop; for other data it keeps its previous
            // value.
            if (panel != null && panel.data instanceof Prop) {
                Prop prop = (Prop)panel.data;
                propCount = prop.count;
            }

            // Only gift data is handed to the progress view.
            if (panel != null && panel.data instanceof GiftInfo && comboProgressView != null) {
                comboProgressView.setGift((GiftInfo)panel.data);
            }

        }
    }

    public void setPropId(long propId) {
        this.propId = propId;
    }

    public void hideTitle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63464).isSupported) {
            if (comboTitle1 != null) {
                comboTitle1.setVisibility(GONE);
            }

            // In ConstraintLayout 0 is PARENT_ID and -1 is UNSET, so the second title is pinned to
            // the parent's top and bottom with no margins, centring it vertically once the first
            // title is gone.
            if (comboTitle2 != null && comboTitle2.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)comboTitle2.getLayoutParams();
                params.topToTop = 0;
                params.topToBottom = -1;
                params.bottomToBottom = 0;
                params.bottomToTop = -1;
                params.topMargin = 0;
                params.bottomMargin = 0;
                comboTitle2.setLayoutParams(params);
            }

        }
    }

    /**
     * Zeroing propCount makes canContinueCombo false for PropItem panels until setPanel reads a
     * new stock.
     */
    public final void showPropCountError() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63451).isSupported) {
            propCount = 0;
            ToastUtils.showResToast(R.string.garvinia_live_prop_count_error_title);
        }
    }

    /**
     * Shrinks the background and both titles to 95% and back in 200 ms; onAnimEnd runs only on an
     * uncancelled end, since cancelComboAnimation strips the listener first.
     */
    public final void playComboBounce(final Runnable onAnimEnd) {
        if (!PatchProxy.proxy(new Object[]{onAnimEnd}, this, changeQuickRedirect, false, 63446).isSupported) {
            cancelComboAnimation();
            animatorSet = new AnimatorSet();
            ObjectAnimator scaleXBack = ObjectAnimator.ofFloat(comboBgView, View.SCALE_X, new float[]{1.0F, 0.95F, 1.0F});
            ObjectAnimator scaleYBack = ObjectAnimator.ofFloat(comboBgView, View.SCALE_Y, new float[]{1.0F, 0.95F, 1.0F});
            ObjectAnimator scaleXComboTitle1 = ObjectAnimator.ofFloat(comboTitle1, View.SCALE_X, new float[]{1.0F, 0.95F, 1.0F});
            ObjectAnimator scaleYComboTitle1 = ObjectAnimator.ofFloat(comboTitle1, View.SCALE_Y, new float[]{1.0F, 0.95F, 1.0F});
            ObjectAnimator scaleXComboTitle2 = ObjectAnimator.ofFloat(comboTitle2, View.SCALE_X, new float[]{1.0F, 0.95F, 1.0F});
            ObjectAnimator scaleYComboTitle2 = ObjectAnimator.ofFloat(comboTitle2, View.SCALE_Y, new float[]{1.0F, 0.95F, 1.0F});
            animatorSet.playTogether(new Animator[]{scaleXBack, scaleYBack, scaleXComboTitle1, scaleYComboTitle1, scaleXComboTitle2, scaleYComboTitle2});
            animatorSet.setDuration(200L);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63443).isSupported) {
                        if (onAnimEnd != null) {
                            Log.d("test_combo_count2", "anim end");
                            onAnimEnd.run();
                        }

                    }
                }
            });
            // Turns the background back to 0 degrees in 150 ms, undoing any partial count-down
            // spin.
            ViewPropertyAnimator comboBgAnim = comboBgView.animate().rotation(0.0F).setDuration(150L);
            PathInterpolator easeInOut = new PathInterpolator(0.42F, 0.0F, 0.58F, 1.0F);
            comboBgAnim.setInterpolator(easeInOut);
            animatorSet.setInterpolator(easeInOut);
            comboBgAnim.start();
            animatorSet.start();
        }
    }

    /**
     * The 2 s full spin is the window for continuing the combo; on completion it returns to idle
     * with count 0, refreshes the child views, then runs onAnimEnd. A bounce or reset started
     * meanwhile cancels it without any of these effects.
     */
    public final void playCountDown(final Runnable onAnimEnd) {
        if (!PatchProxy.proxy(new Object[]{onAnimEnd}, this, changeQuickRedirect, false, 63459).isSupported) {
            cancelComboAnimation();
            animatorSet = new AnimatorSet();
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(comboBgView, View.ROTATION, new float[]{0.0F, 360.0F});
            animatorSet.playTogether(new Animator[]{rotateAnim});
            animatorSet.setDuration(2000L);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63442).isSupported) {
                        state = 0;
                        comboCount = 0;
                        if (comboEffectView != null) {
                            comboEffectView.updateCombo(comboCount);
                        }

                        if (comboIconView != null) {
                            comboIconView.updateComboTimer(comboCount);
                        }

                        if (comboProgressView != null) {
                            comboProgressView.setComboCount(comboCount);
                        }

                        if (onAnimEnd != null) {
                            Log.d("test_combo_count2", "count down anim end");
                            onAnimEnd.run();
                        }

                    }
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Restarts the per-second ramp. isReset false starts from 0 s; true, used after a hint pause,
     * keeps elapsedMillis so the tick rate resumes where it was.
     */
    public final void startComboTimer(final Runnable task, boolean isReset) {
        if (!PatchProxy.proxy(new Object[]{task, new Byte(isReset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 63456).isSupported) {
            if (!isReset) {
                this.elapsedMillis = 0L;
            }

            // Disposed first so at most one per-second stream is live.
            if (timerDisposable != null && !timerDisposable.isDisposed()) {
                timerDisposable.dispose();
            }

            // Observed on the main thread because each emission rebuilds the tick stream, whose
            // ticks update views; errors and completion are ignored.
            timerDisposable = IntervalTimer.interval(0L, 1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                if (!PatchProxy.proxy(new Object[]{task, tick}, this, changeQuickRedirect, false, 63462).isSupported) {
                    elapsedMillis += 1000L;
                    scheduleTick(task);
                }
            }, error -> {
            }, () -> {
            });
        }
    }

    /**
     * Replaces the tick stream with one whose period follows elapsedMillis; each tick adds one to
     * comboCount, refreshes the child views and runs task.
     */
    public final void scheduleTick(final Runnable task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 63463).isSupported) {
            // combo ticks per second grow by three for each elapsed second, capped at 50
            int updatePerSecond = 5 + (int)(this.elapsedMillis / 1000L) * 3;
            // Worked values: 0 s gives 5 per second, period 200 ms; 3 s gives 14, period 1000/14 =
            // 71 ms; 15 s gives exactly 50; 16 s gives 53, capped to 50 (20 ms), and the
            // per-second timer is disposed since the rate can rise no further.
            if (updatePerSecond > 50) {
                updatePerSecond = 50;
                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                    timerDisposable.dispose();
                }
            }

            int duration = 1000 / updatePerSecond;
            // The old stream is disposed before the new one is stored, so ticks never run at two
            // rates.
            if (tickDisposable != null && !tickDisposable.isDisposed()) {
                tickDisposable.dispose();
            }

            tickDisposable = IntervalTimer.interval(0L, (long)duration, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
                if (!PatchProxy.proxy(new Object[]{task, tick}, this, changeQuickRedirect, false, 63454).isSupported) {
                    // When the prop stock runs out, both the tick stream and the per-second
                    // timer stop, so no new tick stream is started.
                    if (!canContinueCombo()) {
                        showPropCountError();
                        if (timerDisposable != null && !timerDisposable.isDisposed()) {
                            timerDisposable.dispose();
                        }

                        if (tickDisposable != null && !tickDisposable.isDisposed()) {
                            tickDisposable.dispose();
                        }

                    } else {
                        // The count rises by one per tick with no upper bound other than the stock
                        // check above.
                        int newCount = ++comboCount;
                        if (comboEffectView != null) {
                            comboEffectView.updateCombo(newCount);
                        }

                        if (comboIconView != null) {
                            comboIconView.updateComboTimer(comboCount);
                        }

                        if (comboProgressView != null) {
                            comboProgressView.setComboCount(comboCount);
                            // A hint point pauses counting: both streams stop, and a 1400 ms
                            // one-shot, kept in tickDisposable so finishCombo or reset can cancel
                            // it, restarts the timer with isReset true, whose emission rebuilds
                            // the tick stream. This check runs only when comboProgressView exists.
                            if (shouldShowComboHint()) {
                                if (tickDisposable != null && !tickDisposable.isDisposed()) {
                                    tickDisposable.dispose();
                                }

                                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                    timerDisposable.dispose();
                                }

                                tickDisposable = Observable.timer(1400L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick2 -> {
                                    if (!PatchProxy.proxy(new Object[]{task, tick2}, this, changeQuickRedirect, false, 63449).isSupported) {
                                        startComboTimer(task, true);
                                    }
                                }, error -> {
                                }, () -> {
                                });
                            }

                            if (comboCount > 1) {
                                comboProgressView.onComboReset();
                            }
                        }

                        // task runs once per tick, including the tick that triggers a hint pause.
                        if (task != null) {
                            Log.d("test_combo_count2", "update combo count");
                            task.run();
                        }

                    }
                }
            }, error -> {
            }, () -> {
            });
        }
    }
}
