/*
 * TextView subclass that reports itself focused at all times, whatever its real focus state.
 */
package com.bytedance.android.live.uikit.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 当文案过长时，设置跑马灯效果
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * TextView runs its marquee only while focused or selected, so returning true lets the text
     * scroll without focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
