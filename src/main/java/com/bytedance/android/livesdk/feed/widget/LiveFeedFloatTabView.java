/*
 * A tab strip that slides up out of view by its own height and back down through translationY
 * animations. animateShow and animateHide share two flags: visible decides which of them may run,
 * and attached blocks both while the view is off the window. Each cancels the other's running
 * animator and starts from the current offset, so a reversed slide continues from where the view
 * is. The tab titles are set from a DrawerItem list.
 */
package com.bytedance.android.livesdk.feed.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.sdk.core.feed.room.DrawerItem;

import java.util.List;

public class LiveFeedFloatTabView extends LiveTabIndicator {
    // Hot-patch hook checked at the start of each method
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both animators are kept so that the show and hide paths can cancel each other's run.
     */
    public Animator hideAnimator;
    public Animator showAnimator;
    /**
     * Starts false and flips when an animation starts, not when it ends, so the first animateShow
     * after attaching runs even if the view already sits at 0.
     */
    public boolean visible;
    /**
     * Set and cleared by the window callbacks below; no animation starts while it is false.
     */
    public boolean attached;

    public LiveFeedFloatTabView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void animateHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59692).isSupported) {
            return;
        }
        if (!attached || !visible) return;
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        // Slides from wherever the view is now to minus its height. For example, with a height of
        // 120 and a half-shown offset of -60, it animates from -60 to -120. With a height of 0 the
        // view does not move but is still marked hidden.
        hideAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), -getHeight());
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 59688).isSupported) {
                    return;
                }
                visible = false;
            }
        });
        hideAnimator.start();
    }

    public void hideInstantly() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59691).isSupported) {
            return;
        }
        // Skips the visible check, so it also pins an already hidden view at minus its height
        // without animating.
        if (!attached) return;
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        setTranslationY(-getHeight());
        visible = false;
    }

    public void animateShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59694).isSupported) {
            return;
        }
        if (!attached || visible) return;
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        // Returns to the resting offset 0 from the current one, so a hide cut short at -60 slides
        // back only those 60 pixels.
        showAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0.0F);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 59687).isSupported) {
                    return;
                }
                visible = true;
            }
        });
        showAnimator.start();
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59689).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59693).isSupported) {
            return;
        }
        // Running animators are cancelled so none keeps moving a view that is off the window;
        // visible keeps whatever value their start set.
        attached = false;
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setTabList(List<DrawerItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 59690).isSupported) {
            return;
        }
        setTitles(list);
    }

}
