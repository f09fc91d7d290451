package app.gift.effect.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import gift.lynx.frame.LynxContainer

@SuppressLint("ViewConstructor")
class LynxGiftView : LynxContainer {

    /**
     * attrs is accepted but never forwarded: the parent always receives null, so XML attributes
     * have no effect on this view.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, null, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Touch events are neither handled here nor passed on to the Lynx content
        return false
    }

}
