package com.bytedance.android.livesdk.interactivity.enteranim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The container of the room's enter animations: DefaultEntryController adds each entry view to it
 * (gravity bottom, starting past its right edge) and its animation listeners remove the view again.
 */
public class EnterAnimationView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EnterAnimationView(Context context) {
        super(context);
    }

    public EnterAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
