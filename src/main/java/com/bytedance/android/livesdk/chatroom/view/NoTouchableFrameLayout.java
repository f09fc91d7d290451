/*
 * A FrameLayout that refuses every touch event: its children never receive touches, and nothing is
 * consumed here.
 */
package com.bytedance.android.livesdk.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class NoTouchableFrameLayout extends FrameLayout {
  public NoTouchableFrameLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    return false;
  }
}
