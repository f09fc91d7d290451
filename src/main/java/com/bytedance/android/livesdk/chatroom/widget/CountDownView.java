/*
 * FrameLayout that shows a large centered countdown text and, on demand, a smaller subtitle near
 * its bottom edge. The constructor reads the count_down attribute into countDownDuration (4000
 * when absent), builds the main TextView and loads the count-down animation. setSubText adds the
 * subtitle view lazily, the first time it receives non-empty text.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.ui.R;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CountDownView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CountDownListener countDownListener;
    public Animation countDownAnimation;
    public int countDownDuration;
    public TextView countDownTextView;
    public boolean needAccessibility = false;
    public TextView subTextView;

    public interface CountDownListener {
        void onFinish();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When this guard is supported, the constructor adds no children and leaves
        // countDownTextView and countDownAnimation null.
        if (!PatchProxy.proxy(new Object[]{attrs, new Integer(0)}, this, changeQuickRedirect, false, 55376).isSupported) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownView, 0, 0);
            this.countDownDuration = typedArray.getInteger(R.styleable.CountDownView_count_down, 4000);
            typedArray.recycle();
            Context context2 = getContext();
            this.countDownTextView = new TextView(getContext());
            this.countDownTextView.setTextColor(getResources().getColor(R.color.garvinia_core_hs_s5));
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the digits are 60dp and do not follow the
            // user's font scale.
            this.countDownTextView.setTextSize(1, 60.0f);
            this.countDownTextView.setGravity(Gravity.CENTER);
            // -2 is WRAP_CONTENT, and CENTER gravity keeps the text in the middle of the view
            // however many digits it holds.
            LayoutParams textViewLayoutParams = new LayoutParams(-2, -2);
            textViewLayoutParams.gravity = Gravity.CENTER;
            addView(this.countDownTextView, textViewLayoutParams);
            this.countDownAnimation = AnimationUtils.loadAnimation(context2, R.anim.garvinia_count_down);
        }
    }

    public void setSubText(String subText) {
        if (!PatchProxy.proxy(new Object[]{subText}, this, changeQuickRedirect, false, 55378).isSupported) {
            // Null or empty text returns without touching the view, so any earlier subtitle keeps
            // showing.
            if (!TextUtils.isEmpty(subText)) {
                // The subtitle is created once and reused, so later calls only change its text and
                // visibility.
                if (this.subTextView == null) {
                    this.subTextView = new TextView(getContext());
                    this.subTextView.setTextColor(getResources().getColor(R.color.garvinia_core_hs_s5));
                    this.subTextView.setTextSize(1, 15.0f);
                    this.subTextView.setGravity(Gravity.CENTER);
                    LayoutParams subTvLayoutParams = new LayoutParams(-2, -2);
                    subTvLayoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
                    // The subtitle is anchored bottom-center with a 20dp bottom margin, in 15dp
                    // text.
                    subTvLayoutParams.bottomMargin = (int) UIUtils.dip2Px(getContext(), 20.0f);
                    addView(this.subTextView, subTvLayoutParams);
                }
                this.subTextView.setVisibility(VISIBLE);
                this.subTextView.setText(subText);
            }
        }
    }

    public void setCountDownListener(CountDownListener listener) {
        this.countDownListener = listener;
    }

    public void setNeedAccessibility(boolean need) {
        this.needAccessibility = need;
    }
}
