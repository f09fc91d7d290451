/*
 * Shows the close control at the top of the vs room and decides whether the toolbar may attach it.
 * The toolbar registry calls isKeyAllowed, which allows the widget only for vertical video with
 * the vertical lock on. Each onBind looks up VsPlayerContext from the data center and picks one of
 * two looks: a back icon that fills its parent, or a compact top-right close icon. The click
 * always goes to CloseClickListener.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import app.live.room.VsPlayerContext
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import app.live.vs.VideoStyleChecker
import app.live.vs.listener.CloseClickListener

@WidgetConfig(key = WidgetConfig.WidgetKey.PortraitTopClose, needDynamicControl = true, type = WidgetConfig.AttachPosition.TOP)
class VSCloseWidget : LiveRecyclableWidget(), KeyPredicate {

    /**
     * Returns true only when both isVerticalVideo and isVerticalVideoLock hold true. A missing
     * player context or a null value yields false.
     */
    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        return VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true && VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideoLock?.value == true
    }

    lateinit var episodeCloseView: ImageView

    override fun onInit(args: Array<Any>) {

    }

    override fun onBind(args: Array<Any>) {
        episodeCloseView = findViewById(R.id.vs_close_btn) as ImageView

        // VS 视频、非竖屏且样式为1或2时显示铺满的返回图标，否则显示右上角关闭图标
        val playerContext = VsPlayerContext.findByCenter(dataCenter)
        // The back-icon branch needs a vs video that is not vertical and style 1 or 2. A null
        // context, a non-vs room, vertical video, or any other style falls through to the close
        // icon.
        if (playerContext != null
            && playerContext.isVSVideo?.value == true
            && !playerContext.isVerticalVideo!!.value
            && VideoStyleChecker.isStyle1Or2()) {
            episodeCloseView.setImageDrawable(context.resources.getDrawable(R.drawable.garvinia_vs_ic_back))
            (episodeCloseView.parent as? ViewGroup)?.let {
                it.layoutParams?.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            episodeCloseView.layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            (episodeCloseView.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER


        } else {
            episodeCloseView.setImageDrawable(context.resources.getDrawable(R.drawable.garvinia_vs_top_right_close_icon))
            (episodeCloseView.parent as? ViewGroup)?.let {
                it.layoutParams?.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            episodeCloseView.layoutParams?.apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            (episodeCloseView.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER

        }
        // The listener is set after the icon and size are chosen, so both branches share the same
        // close behaviour.
        episodeCloseView.setOnClickListener(CloseClickListener(this))

    }

    override fun onReleaseData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_close_widget
    }
}
