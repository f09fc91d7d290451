/*
 * Plays a short head-to-head entrance: two side panels, each with a title and a head image, slide
 * in from outside the view, an animated image appears partway through, and then the whole view is
 * hidden. Callers fill the panels with setLeftInfo and setRightInfo, then call the static
 * startAnimation, which runs playAnimation. In playAnimation, a ValueAnimator drives
 * onGroupOffsetUpdate, and two timers in a shared CompositeDisposable call showAnimationImage and
 * hideAfterAnimation on the main thread. Each method first passes its arguments to PatchProxy and
 * skips its own body when the proxy reports the call as supported.
 */
package com.bytedance.android.live.renberex.chatroom.chatroom.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.renberex.R;
import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;
import com.facebook.drawee.controller.AbstractDraweeController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class InRoomPKAnimationView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HSImageView animationHead;
    /**
     * The width of each side panel and how far each one starts beyond its outer side; it is set
     * once, in the constructor, from the screen width.
     */
    public int groupOffset;
    public View leftGroup;
    public HSImageView leftHead;
    public TextView leftTitle;
    public View rightGroup;
    public HSImageView rightHead;
    public TextView rightTitle;
    /**
     * Holds the pending timers of the latest play, so a replay or a detach can cancel them
     * together.
     */
    private final CompositeDisposable timerDisposables = new CompositeDisposable();

    public InRoomPKAnimationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15978).isSupported) {
            View content = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_inroom_pk_animation, this, true);
            this.leftGroup = content.findViewById(R.id.group_left);
            this.leftHead = (HSImageView) content.findViewById(R.id.head_left);
            this.leftTitle = (TextView) content.findViewById(R.id.tv_title_left);
            this.rightGroup = content.findViewById(R.id.group_right);
            this.rightHead = (HSImageView) content.findViewById(R.id.head_right);
            this.rightTitle = (TextView) content.findViewById(R.id.tv_title_right);
            this.animationHead = (HSImageView) content.findViewById(R.id.iv_animation);
            // Half the screen width, halved in integer math before the float conversion, plus
            // 30dp: a 1081px screen at density 3 gives 540 + 90 = 630px.
            this.groupOffset = (int) (((float) (UIUtils.getScreenWidth(getContext()) / 2)) + UIUtils.dip2Px(getContext(), 30.0f));
            // Each panel gets that width and a negative margin of the same size on its outer side,
            // which shifts it outward by its whole width until the animator brings the margin back
            // to 0.
            UIUtils.updateLayout(this.leftGroup, this.groupOffset, -3);
            UIUtils.updateLayoutMargin(this.leftGroup, -this.groupOffset, -3, -3, -3);
            UIUtils.updateLayout(this.rightGroup, this.groupOffset, -3);
            UIUtils.updateLayoutMargin(this.rightGroup, -3, -3, -this.groupOffset, -3);
        }
    }

    public void setLeftInfo(String title, ImageModel imageModel) {
        if (!PatchProxy.proxy(new Object[]{title, imageModel}, this, changeQuickRedirect, false, 15981).isSupported) {
            // The title view is null-checked, but the head view and image model go to ImageLoader
            // unchecked.
            if (this.leftTitle != null) {
                this.leftTitle.setText(title);
            }
            ImageLoader.showModelScaled(this.leftHead, imageModel, R.drawable.garvinia_ic_default_head_small, -340459, UIUtils.dip2Px(getContext(), 1.0f), null);
        }
    }

    public void setRightInfo(String title, ImageModel imageModel) {
        if (!PatchProxy.proxy(new Object[]{title, imageModel}, this, changeQuickRedirect, false, 15975).isSupported) {
            if (this.rightTitle != null) {
                this.rightTitle.setText(title);
            }
            ImageLoader.showModelScaled(this.rightHead, imageModel, R.drawable.garvinia_ic_default_head_small, -340459, UIUtils.dip2Px(getContext(), 1.0f), null);
        }
    }

    public void showAnimationImage(Uri uri, Long tick) {
        if (!PatchProxy.proxy(new Object[]{uri, tick}, this, changeQuickRedirect, false, 15983).isSupported) {
            // Auto-play starts an animated image at this uri as soon as it loads.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
            this.animationHead.setController(controller);
            // The animation image view is made visible here, 300 ms into a play.
            this.animationHead.setVisibility(0);
        }
    }

    /**
     * Runs on each animator frame: the current value, which moves from -groupOffset up to 0,
     * becomes the outer margin of both panels, so they move in step toward their resting place.
     */
    public void onGroupOffsetUpdate(ValueAnimator valueAnimator) {
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 15982).isSupported) {
            int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
            UIUtils.updateLayoutMargin(this.rightGroup, -3, -3, intValue, -3);
            UIUtils.updateLayoutMargin(this.leftGroup, intValue, -3, -3, -3);
        }
    }

    /**
     * A static entry point that only forwards to the private playAnimation.
     */
    public static void startAnimation(InRoomPKAnimationView view, Uri uri) {
        if (PatchProxy.proxy(new Object[]{view, uri}, null, changeQuickRedirect, true, 15977).isSupported) {
            return;
        }
        view.playAnimation(uri);
    }

    private void playAnimation(Uri uri) {
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 15979).isSupported) {
            return;
        }
        // Visible from the start of the slide until the 1525 ms timer sets it to gone.
        setVisibility(0);
        ValueAnimator animator = ValueAnimator.ofInt(-this.groupOffset, 0);
        animator.setDuration(375);
        // With a factor of 2, the slide starts slowly and speeds up, so the panels are moving
        // fastest when they reach margin 0 at 375 ms.
        animator.setInterpolator(new AccelerateInterpolator(2.0f));
        animator.addUpdateListener(animation -> onGroupOffsetUpdate(animation));
        animator.start();
        // Clearing first cancels timers left over from an earlier play, so an old hide timer
        // cannot cut a quick replay short; the CompositeDisposable still accepts new timers after
        // clear.
        this.timerDisposables.clear();
        // At 300 ms, before the 375 ms slide ends, the animated image is shown; at 1525 ms the
        // view is hidden. Both callbacks are moved to the main thread because they touch views.
        this.timerDisposables.add(Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> showAnimationImage(uri, tick)));
        this.timerDisposables.add(Observable.timer(1525, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> hideAfterAnimation(tick), Throwable::printStackTrace));
    }

    public void hideAfterAnimation(Long tick) {
        if (!PatchProxy.proxy(new Object[]{tick}, this, changeQuickRedirect, false, 15976).isSupported) {
            setVisibility(8);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending timers so that no show or hide runs on a view that has left the window.
        this.timerDisposables.clear();
    }
}
