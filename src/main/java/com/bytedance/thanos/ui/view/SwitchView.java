/*
 * Shows a full-screen stack of drawable backgrounds and cross-fades between them in a loop. The
 * constructor collects every image that exists under the base name and its numbered variants, adds
 * them as children and shows only the first. With more than one image, a runnable is posted on the
 * main-thread handler after 3000 ms. Each crossFadeToNext call fades the current image out and the
 * next one in over 1500 ms, then posts the next round 4500 ms later. The attach and detach
 * callbacks maintain the flag that decides whether that next round is posted.
 */
package com.bytedance.thanos.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.ui.switchanim.AlphaUpdateListener;
import app.ui.switchanim.FadeUpdateListener;
import app.ui.switchanim.SwitchRefreshRunnable;
import app.ui.switchanim.SwitchSettleRunnable;

import java.util.ArrayList;
import java.util.List;

public class SwitchView extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only by the attach and detach callbacks. While it is false, crossFadeToNext still
     * runs its fade but posts no further round, so a detached view stops cycling after its current
     * fade.
     */
    public boolean attached;
    /**
     * Position in imageViews of the image now shown. It is advanced modulo the list size, so it
     * always stays within 0 to size - 1.
     */
    public int currentIndex;

    public final Handler handler;
    public final List<ImageView> imageViews;
    public final Resources resources;
    public final String packageName;

    /**
     * Static entry that forwards to the private instance method. It lets code outside the class
     * start one cross-fade step.
     */
    public static void crossFadeToNext(SwitchView switchView) {
        if (PatchProxy.proxy(new Object[]{switchView}, null, changeQuickRedirect, true, 119481).isSupported) {
            return;
        }
        switchView.crossFadeToNext();
    }

    private void crossFadeToNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119482).isSupported) {
            return;
        }
        // The outgoing view is read before currentIndex is advanced, so the two animators get
        // different views.
        ImageView oldImageView = imageViews.get(currentIndex);
        ValueAnimator fadeOutAnimation = ValueAnimator.ofInt(255, 0);
        AlphaUpdateListener fadeOutListener = new AlphaUpdateListener(this, oldImageView);
        fadeOutAnimation.addUpdateListener(fadeOutListener);
        fadeOutAnimation.setDuration(1500);
        // Wraps back to the start: with 3 images, index 2 becomes (2 + 1) % 3 = 0, so the first
        // image follows the last.
        currentIndex = (currentIndex + 1) % imageViews.size();
        ImageView newImageView = imageViews.get(currentIndex);
        ValueAnimator fadeInAnimation = ValueAnimator.ofInt(0, 255);
        FadeUpdateListener fadeInListener = new FadeUpdateListener(this, newImageView);
        fadeInAnimation.addUpdateListener(fadeInListener);
        fadeInAnimation.setDuration(1500);
        // Both animators start together, so the 1500 ms fade-out and fade-in overlap completely.
        fadeOutAnimation.start();
        fadeInAnimation.start();
        // The 4500 ms delay is the 1500 ms fade plus a 3000 ms hold, matching the 3000 ms the
        // first image is held in the constructor.
        if (attached) {
            handler.postDelayed(new SwitchSettleRunnable(this), 4500L);
        }
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentIndex = 0;
        this.handler = new Handler(Looper.getMainLooper());
        this.imageViews = new ArrayList<>();

        this.resources = getContext().getResources();
        this.packageName = getContext().getPackageName();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a WindowManager the constructor returns before any image is loaded, and the view
        // stays empty.
        if (wm == null) {
            return;
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(outMetrics); // 获取屏幕宽高
        // 加载背景图片
        registerImage();
        // If no drawable was found, nothing is added and no timer is posted.
        if (imageViews.size() <= 0) {
            return;
        }
        // 先将全部 view 添加进去，更新顺序是从最后到最前
        for (int i = imageViews.size() - 1; i >= 0; i--) {
            // Inserting each view at index 0 while walking backwards keeps child order equal to
            // list order. For [A, B, C], C is added, then B before it, then A, giving [A, B, C],
            // with C drawn on top.
            addView(imageViews.get(i), 0);
        }
        // Only the first image starts visible; loadImageView leaves every other image at alpha 0.
        imageViews.get(0).setAlpha(0xFF);
        // 多于一张图片时延迟开始轮播
        if (imageViews.size() > 1) {
            // A single image is shown statically. With two or more, the first switch is posted
            // 3000 ms after construction, whether or not the view is attached yet.
            final int SWITCH_SETTLE_DISPLAY_DURATION = 3000;
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119484).isSupported) {
                handler.postDelayed(new SwitchRefreshRunnable(this), SWITCH_SETTLE_DISPLAY_DURATION);
            }
        }
    }

    private void registerImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119487).isSupported) {
            return;
        }
        // Clearing first keeps a repeated call from adding the same images twice.
        imageViews.clear();

        ImageView imageView = loadImageView("thanos_load_background");
        if (imageView != null) {
            imageViews.add(imageView);
        }

        // The numbered names are probed from 1 upward and stop at the first missing one. If _1 and
        // _2 exist but _3 does not, _4 is never checked.
        int index = 1;
        imageView = loadImageView("thanos_load_background_" + index);
        while (imageView != null) {
            imageViews.add(imageView);
            index++;
            imageView = loadImageView("thanos_load_background_" + index);
        }
    }

    public final ImageView loadImageView(String resName) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{resName}, this, changeQuickRedirect, false, 119485);
        if (patchProxyResult.isSupported) {
            return (ImageView) patchProxyResult.result;
        }
        // A fresh ImageView is made per name. It is dropped, and null is returned, when no
        // drawable by that name exists.
        ImageView imageView = new ImageView(getContext());
        if (!loadSingleImage(resName, imageView)) {
            return null;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(getImageLayoutParams());
        // New images start fully transparent, so only the one the constructor raises to 255 is
        // seen at first.
        imageView.setAlpha(0);
        return imageView;
    }

    private boolean loadSingleImage(String resName, ImageView imageView) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{resName, imageView}, this, changeQuickRedirect, false, 119479);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        if (TextUtils.isEmpty(resName)) {
            return false;
        }
        // getIdentifier returns 0 when no drawable of that name exists in this package, which the
        // check below treats as a failure.
        int resId = resources.getIdentifier(resName, "drawable", packageName);
        if (resId <= 0) {
            return false;
        }
        // Glide loads asynchronously, so true means the resource exists, not that it has been
        // decoded. The application context keeps the request from being bound to an activity's
        // lifecycle.
        Glide.with(getContext().getApplicationContext()).load(resId).into(imageView);
        return true;
    }

    private ViewGroup.LayoutParams getImageLayoutParams() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119480);
        if (patchProxyResult.isSupported) {
            return (ViewGroup.LayoutParams) patchProxyResult.result;
        } else {
            return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119478).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119486).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        attached = false;
    }
}
