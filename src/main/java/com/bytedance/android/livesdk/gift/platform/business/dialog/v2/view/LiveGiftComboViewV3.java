/*
 * A combo countdown view. setGift passes the gift to the progress view. Each showOrUpdateCombo
 * call shows the background, title and progress, sets the combo count, adds a wave, and restarts a
 * countdown animator of countDownTime milliseconds with a ComboAnimationListener attached. The
 * constructor inflates the layout and keeps the progress view invisible until the first combo.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.gift.R;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.ComboProgressAnimationView;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.RoundWaveAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.gift.message2.GiftInfo;
import app.live.gift.panel.ComboAnimationListener;

public class LiveGiftComboViewV3 extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public View comboBgView;
    public View comboTitleView;
    public ComboProgressAnimationView comboProgressView;
    public RoundWaveAnimationView roundWaveAnimView;
    public String giftType;
    /**
     * Countdown length in milliseconds, so 10000 is ten seconds. A new value only takes effect at
     * the next showOrUpdateCombo, because a running animator keeps the duration it was built with.
     */
    public long countDownTime = 10000;
    public AnimatorSet animatorSet;
    public boolean isComboActive;

    public void setGift(GiftInfo gift) {
        if (!PatchProxy.proxy(new Object[]{gift}, this, changeQuickRedirect,
                false, 62962).isSupported && this.comboProgressView != null) {
            this.comboProgressView.setGift(gift);
        }
    }

    public void showOrUpdateCombo(int count) {
        // Cancelling the previous set first means at most one countdown runs. A second call 4
        // seconds into a 10-second countdown starts a fresh 10 seconds instead of letting the old
        // one finish.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        isComboActive = false;
        comboBgView.setVisibility(View.VISIBLE);
        comboTitleView.setVisibility(View.VISIBLE);
        comboProgressView.setVisibility(View.VISIBLE);
        comboProgressView.setComboCount(count);
        roundWaveAnimView.addWave();
        animatorSet = new AnimatorSet();
        // The animated float from 0 to 1 is not read here; the animator serves as a timer whose
        // lifecycle events reach the listener added below.
        animatorSet.play(ValueAnimator.ofFloat(0f, 1f).setDuration(countDownTime));
        animatorSet.addListener(new ComboAnimationListener(this, null));
        animatorSet.start();
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public void setGiftType(String str) {
        this.giftType = str;
    }

    public LiveGiftComboViewV3(Context context, AttributeSet attrs){
        super(context, attrs, 0);
        this.context = context;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62961).isSupported) {
            View.inflate(this.context, R.layout.garvinia_base_gift_combo_view_v3, this);
            this.comboBgView = findViewById(R.id.combo_bg);
            this.comboTitleView = findViewById(R.id.combo_title);
            this.comboProgressView = (ComboProgressAnimationView) findViewById(R.id.combo_progress);
            // 4 is INVISIBLE: the progress view keeps its layout space but is not drawn until
            // showOrUpdateCombo makes it VISIBLE.
            this.comboProgressView.setVisibility(4);
            this.roundWaveAnimView = (RoundWaveAnimationView) findViewById(R.id.round_wave_anim_view);
        }
    }
}
