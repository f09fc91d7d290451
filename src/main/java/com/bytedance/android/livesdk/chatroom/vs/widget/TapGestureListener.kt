/*
 * Touch listener that hands every event to a gesture detector and returns the detector's result as
 * the consumed flag.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class TapGestureListener(val detector: GestureDetector) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return detector.onTouchEvent(event)
    }
}
