/*
 * A list that stops intercepting a gesture's move events once more than 500 ms have passed since
 * its down event. Returning false leaves those moves to the touched child instead of the list's
 * own handling.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class GiftListRecyclerView(context: Context, attr: AttributeSet?) :
    RecyclerView(context, attr, 0) {
    /**
     * Time of the current down event; 0 after up, cancel or any other action.
     */
    var startTime: Long = 0
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                // A move 600 ms after down returns false immediately, while one at 300 ms is left
                // to RecyclerView. After a reset to 0 this check is always true.
                if (System.currentTimeMillis() - startTime > 500) {
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                startTime = 0
            }
            MotionEvent.ACTION_CANCEL -> {
                startTime = 0
            }
            else -> {
                startTime = 0
            }
        }

        return super.onInterceptTouchEvent(e)
    }

}
