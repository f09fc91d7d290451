/*
 * A loading indicator: a centered image that plays an Animatable drawable, with a tip text at the
 * bottom that starts hidden. Callers fill the primary or secondary pair of animatable and
 * drawable. startAnimation shows and starts the primary pair when there is one, else the
 * secondary, and sets animating so that onAnimatableLoaded can start it again once a pair arrives
 * later. stop halts whichever of the two is running.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

public class LoadingAnimView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ImageView animView;
    public final TextView tipView;
    public Animatable primaryAnimatable;
    public Drawable primaryDrawable;
    public Animatable secondaryAnimatable;
    public Drawable secondaryDrawable;
    public boolean animating;
    public boolean showingLoading;

    public LoadingAnimView(Context context) {
        this(context, null);
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animView = new ImageView(context);
        addView(animView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tipView = new TextView(context);
        tipView.setVisibility(INVISIBLE);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    public void setColor(int color) {
        tipView.setTextColor(color);
    }

    public void startAnimation() {
        animating = true;
        // The pair is chosen by primaryAnimatable alone: with it null, secondaryDrawable is shown
        // and secondaryAnimatable started. The image is set only when it differs, and a running
        // animation is not restarted.
        Animatable animatable = primaryAnimatable != null ? primaryAnimatable : secondaryAnimatable;
        Drawable drawable = primaryAnimatable != null ? primaryDrawable : secondaryDrawable;
        if (drawable != null && animView.getDrawable() != drawable) {
            animView.setImageDrawable(drawable);
        }
        if (animatable != null && !animatable.isRunning()) {
            animatable.start();
        }
    }

    public void stop() {
        if (primaryAnimatable != null && primaryAnimatable.isRunning()) {
            primaryAnimatable.stop();
        }
        if (secondaryAnimatable != null && secondaryAnimatable.isRunning()) {
            secondaryAnimatable.stop();
        }
    }

    public static void onAnimatableLoaded(LoadingAnimView view) {
        if (view.animating) {
            view.startAnimation();
        }
    }
}
