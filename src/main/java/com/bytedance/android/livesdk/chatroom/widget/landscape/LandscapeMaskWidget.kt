/*
 * Puts a top mask and a bottom mask over the landscape room and keeps their side margins in step
 * with the root view. onInit looks up both masks and turns off clipping on the content view.
 * onBind hides the bottom mask for media rooms, pulls both masks outward on notched screens, and
 * subscribes to root view change events. The subscription is tied to this widget's lifecycle
 * through AutoDisposeHelper. Each event reapplies its margins negated.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.UIUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import app.common.util.ScreenUtils3
import app.common.util.room
import app.common.util.rx.AutoDisposeHelper
import app.events.EventBus
import app.live.landscape.LandscapeStyle
import app.live.events.LandscapeRootViewChangeEvent

class LandscapeMaskWidget() : LiveRecyclableWidget() {
    lateinit var topMaskView: View
    lateinit var bottomMaskView: View


    override fun onInit(args: Array<Any>) {
        topMaskView = findViewById(R.id.top_mask)
        bottomMaskView = findViewById(R.id.landscape_bottom_mask)
        (contentView as ViewGroup).clipToPadding = false
        (contentView as ViewGroup).clipChildren = false
    }

    override fun onBind(args: Array<Any>) {
        val room = dataCenter.room()
        if (room.isMediaRoom) {
            bottomMaskView.visibility = View.GONE
        } else {
            bottomMaskView.visibility = View.VISIBLE
        }
        if (ScreenUtils3.hasNotch(context)) {
            // The start margin becomes the negative status bar height. A 24 px status bar gives a
            // start margin of -24, which extends the masks over the notch side.
            updateMaskMargins(-UIUtils.getStatusBarHeight(context), -3)
        }
        EventBus.getInstance()
            .observeMain(LandscapeRootViewChangeEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(this))
            .subscribe(this::onLandscapeRootViewChanged)
    }

    override fun getLayoutId(): Int {
        // Both layouts must contain top_mask and landscape_bottom_mask, because onInit assigns the
        // lateinit fields from these ids.
        return if (LandscapeStyle.isNewStyleEnabled()) {
            R.layout.garvinia_landscape_mask_new
        } else {
            R.layout.garvinia_landscape_mask
        }
    }

    override fun onReleaseData() = Unit

    private fun onLandscapeRootViewChanged(event: LandscapeRootViewChangeEvent) {
        // Negating the margins makes the masks reach past the inset. For example, marginStart 40
        // becomes -40.
        updateMaskMargins(-event.marginStart, -event.marginEnd)
    }

    /**
     * Both masks always receive the same start and end margins.
     */
    fun updateMaskMargins(start: Int, end: Int) {
        UIUtils.updateLayoutMargin(topMaskView, start, -3, end, -3)
        UIUtils.updateLayoutMargin(bottomMaskView, start, -3, end, -3)
    }
}
