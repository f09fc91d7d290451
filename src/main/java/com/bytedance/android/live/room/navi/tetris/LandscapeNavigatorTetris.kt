package com.bytedance.android.live.room.navi.tetris

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.room.impl.R
import ui.layout.widget.ViewFactory

/**
 * The landscape room's top-left back button (LandscapeNavigatorLayer, parent 横屏左上角返回, new
 * landscape style only): a tap goes back as the system back key does, which leaves landscape.
 */
class LandscapeNavigatorTetris : RoomNavigatorTetris() {

    var backView: TextView? = null

    override fun onCreateView(viewFactory: ViewFactory): View {
        val root = viewFactory.inflateView(R.layout.r49_liveroom_landscape_navigator)
        this.backView = root.findViewById(R.id.landscape_back_view) as TextView?
        return root
    }

    override fun refreshView() {
        this.dataCenter = tetrisContext().dataCenter
        backView?.setOnClickListener {
            (tetrisContext().context as? Activity)?.onBackPressed()
        }
    }
}
