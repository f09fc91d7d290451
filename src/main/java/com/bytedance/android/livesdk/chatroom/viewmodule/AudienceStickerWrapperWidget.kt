/*
 * Shows a room's decoration stickers to the audience. onCreate attaches a DecorationPresenter and
 * renders the room's stored decorations. Each presenter update replaces the sticker views and
 * writes the new list back to room.decorationList, so a later rebuild starts from the latest list.
 * On HUAWEI devices, onPause clears the content view and onResume rebuilds it from that list.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.annotation.SuppressLint
import android.os.Build
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.live.message.presenter.DecorationPresenter
import app.live.fans.widget.DecorationView
import app.live.stats.EventTracker
import app.live.model3.MicSeat
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.KVData

class AudienceStickerWrapperWidget : StickerWrapperWidget(), DecorationPresenter.DecorationView, Observer<KVData?> {

    /**
     * Set only when onCreate rendered a non-empty list, and cleared by a HUAWEI onPause; it stops
     * the first onResume from adding a second copy of the same stickers.
     */
    private var decorationsRestored = false

    override fun getSpm(): String = "a100.a100.a109"

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        mPresenter = DecorationPresenter()
        mPresenter.attachView(this)

        if (!CollectionUtils.isEmpty(room.decorationList)) {
            val list = mutableListOf<MicSeat>()
            for (decoration in room.decorationList) {
                list.add(MicSeat(decoration))
            }
            showTimetable(list)
            decorationsRestored = true
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_widget_decoration_wrapper

    // On HUAWEI devices the stickers are removed on pause and rebuilt here.
    override fun onResume() {
        super.onResume()
        if (Build.BRAND == "HUAWEI" && !decorationsRestored && !CollectionUtils.isEmpty(room.decorationList)) {
            val list = mutableListOf<MicSeat>()
            for (decoration in room.decorationList) {
                list.add(MicSeat(decoration))
            }
            showTimetable(list)
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.BRAND == "HUAWEI") {
            if (decorationsRestored) {
                decorationsRestored = false
            }
            (contentView as ViewGroup).removeAllViews()
        }
    }

    override fun onDecorationsUpdated(list: List<MicSeat>?) {
        if (!isViewValid) {
            return
        }
        // Only views tracked in stickerViews are removed, so other children of the content view
        // stay.
        for (it in stickerViews) {
            (contentView as ViewGroup).removeView(it)
        }
        stickerViews.clear()
        if (list != null) {
            list.filterNotNull().forEach { showDecoration(MicSeat(it), true) }
            // The list is stored unfiltered, null entries included, while only non-null items were
            // shown.
            room.decorationList = list
        }
    }

    override fun adjustContentBottom(bottom: Int): Int {
        // A non-zero pkBounds[1] wins: with pkBounds[1] = 600 and bottom = 900 the result is 600;
        // with 0 it is 900.
        return if (pkBounds[1] != 0) pkBounds[1] else bottom
    }

    override fun onDecorationHidden(roomDecoration: MicSeat, loop: Boolean) {
        val fullView = DecorationView(containerView as ViewGroup, roomDecoration, false, false, pkBounds, null)
        // Only type 1 gets text and, when loop is true, a reportTimetable call; other types are
        // added without text.
        if (roomDecoration.type == 1) {
            if (loop) {
                mPresenter.reportTimetable(roomDecoration)
            }
            //添加文本
            fullView.setText(roomDecoration.content ?: "")
        }
        // Tracking the view lets onDecorationsUpdated remove it later.
        stickerViews.add(fullView)
        (contentView as ViewGroup).addView(fullView)
        // 贴纸展示上报
        val hashMap = HashMap<String, String>()
        hashMap["sticker_id"] = roomDecoration.id.toString()
        EventTracker.getInstance().track("audience_sticker_show", hashMap)
    }

}
