/*
 * Shows the title of the current send action at the top of the gift panel and rewrites it each
 * time the view model's gift data emits a value.
 */
package com.bytedance.android.livesdk.gift.vs.panel.view

import android.widget.TextView
import androidx.annotation.MainThread
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.gift.R
import app.gift.message2.SendActionText
import live.gift.panel.viewmodel.GiftPanelViewModel

/**
 * @Description: 礼物弹窗头部
 */

class VSGiftTopWidget(val viewModel: GiftPanelViewModel?) : LiveRecyclableWidget() {

    private val vsGiftTitle by lazy { findViewById(R.id.title) as TextView }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_gift_top_widget

    override fun onInit(vararg objects: Any?) {}

    override fun onBind(vararg objects: Any?) {
        // If the view model is null, no observer is registered and the title keeps whatever text
        // the layout gives it.
        viewModel?.giftData?.observe(this, Observer {
            updateGiftTypeState(it)
        })
    }

    override fun onReleaseData() {}

    @MainThread
    private fun updateGiftTypeState(state: SendActionText?) {
        // A null emission is skipped, so the title shown before it stays on screen.
        if (state == null) {
            return
        }
        vsGiftTitle.text = state.title
    }

}
