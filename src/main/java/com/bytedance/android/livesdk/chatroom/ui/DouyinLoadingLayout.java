/*
 * A loading view that pairs a DoubleColorBallAnimationView with an optional caption, inflated from
 * a layout resource by both constructors. Callers start and stop the animation through it and set
 * the caption by string or resource id. Its visibility is mirrored onto the animation view.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;

public class DouyinLoadingLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both are set by initView and stay null when it gets a null context. Only setVisibility
     * checks them for null.
     */
    public DoubleColorBallAnimationView loadingView;
    public TextView loadingText;

    public DouyinLoadingLayout(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 42199).isSupported && context != null) {
            // attachToRoot is true, so the inflated layout becomes this view's child and the
            // lookups search it.
            View view = LayoutInflater.from(context).inflate(R.layout.garvinia_layout_douyin_loading_view, this, true);
            this.loadingView = (DoubleColorBallAnimationView) view.findViewById(R.id.double_loading_view);
            this.loadingText = (TextView) view.findViewById(R.id.double_loading_text);
        }
    }

    public void startAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42203).isSupported) {
            this.loadingView.startAnimation();
        }
    }

    public void stopAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42201).isSupported) {
            this.loadingView.stopAnimation();
        }
    }

    public void setLoadingText(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 42198).isSupported) {
            // Resolves the id through ScreenUtils2.getString and uses the String overload, so an
            // empty string hides the caption here too.
            setLoadingText(ScreenUtils2.getString(i));
        }
    }

    @Override
    public void setVisibility(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 42202).isSupported) {
            super.setVisibility(i);
            // The null check covers calls made before initView has inflated the children.
            if (this.loadingView != null) {
                this.loadingView.setVisibility(i);
            }
        }
    }

    public DouyinLoadingLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public void setLoadingText(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 42200).isSupported) {
            // Null or empty text sets the caption GONE, so it takes no space. Any other text makes
            // it VISIBLE again.
            if (TextUtils.isEmpty(str)) {
                this.loadingText.setVisibility(8);
                return;
            }
            this.loadingText.setVisibility(0);
            this.loadingText.setText(str);
        }
    }
}
