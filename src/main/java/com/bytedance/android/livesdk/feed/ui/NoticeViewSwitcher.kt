/*
 * A ViewSwitcher whose children come from its factory as NoticeView instances. setText writes into
 * the hidden child and then switches to it, playing the text in and out animations. setCurrentText
 * changes the visible child in place, with no switch.
 */
package com.bytedance.android.livesdk.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ViewSwitcher
import com.bytedance.android.livesdk.feed.R
import app.live.sdk.main.feed.ui.NoticeView

class NoticeViewSwitcher(
        context: Context,
        attrs: AttributeSet ?
) : ViewSwitcher(context, attrs) {

    init {
        // ViewSwitcher calls this factory to create its two children, which is why both of them
        // are NoticeView.
        setFactory(object : ViewSwitcher.ViewFactory {
            override fun makeView(): View {
                return NoticeView(context)
            }
        })
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_text_in)
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_text_out)
    }

    override fun addView(child: View ? , index: Int, params: ViewGroup.LayoutParams?) {
        // Any other child type is rejected here, so the NoticeView casts in setCurrentText and
        // setText hold.
        if (child !is NoticeView) {
            throw IllegalArgumentException("NoticeViewSwitcher children must be instances of NoticeView")
        }
        super.addView(child, index, params)
    }

    fun setCurrentText(text: CharSequence ? ) {
        (this.currentView as NoticeView).text = text
    }

    fun setText(text: CharSequence ? ) {
        (this.nextView as NoticeView).text = text
        // showNext swaps which child is current, so consecutive setText calls alternate between
        // the two views.
        showNext()
    }
}
