/*
 * A RecyclerView that asks its ancestors not to intercept any touch event it receives, so gestures
 * starting inside it stay with the list.
 */
package com.bytedance.android.livesdk.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InterceptTouchRecyclerView extends RecyclerView {
  public static ChangeQuickRedirect changeQuickRedirect;

  public InterceptTouchRecyclerView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent motionEvent) {
    // When a Robust patch supports this method, its Boolean result replaces the default handling.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {motionEvent}, this, changeQuickRedirect, false, 44296);
    if (proxy.isSupported) {
      return ((Boolean) proxy.result).booleanValue();
    }
    // Keep the parent from taking over touch gestures meant for this list
    if (getParent() instanceof ViewGroup) {
      // Sent on every event, since a ViewGroup clears this flag when a new ACTION_DOWN gesture
      // starts.
      getParent().requestDisallowInterceptTouchEvent(true);
    }
    return super.dispatchTouchEvent(motionEvent);
  }
}
