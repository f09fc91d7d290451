package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The "living" mark under a profile avatar (R.id.living_view in ProfileDialog's layout).
 */
public class LivingView extends FrameLayout {
    public LivingView(Context context) {
        super(context);
    }

    public LivingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
