/*
 * Declares a share-guide service: a guide flag that can be checked and marked as shown, a guide
 * widget, a fetch step and a read step for a sorted ConversationCoreInfo list keyed by room and
 * anchor ids, and builders for two dialogs.
 */
package com.bytedance.android.livesdk.pluggableinterface

import android.app.Dialog
import android.content.Context

import androidx.annotation.Keep

import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livehostapi.business.depend.share.ConversationCoreInfo

import androidx.lifecycle.LifecycleOwner as r_2

@Keep
interface IShareGuideService {
    fun canShowGuide(): Boolean
    fun markShow(value: Boolean)
    fun getShareGuideWidget(): LiveWidget
    /**
     * r_2 here is the androidx LifecycleOwner under an alias; returnSortedFansGroup takes no
     * arguments, so whatever it returns must come from state the implementer keeps.
     */
    fun fetchSortedFansGroupFromServer(roomId: Long, anchorId: Long, lifecycleOwner: r_2)

    fun returnSortedFansGroup(): List<ConversationCoreInfo>

    fun getFansGroupDialog(context: Context, preRecentGroupChatId: String?, sourcePage: String): Dialog

    fun notifyEffect(roomId: Long, anchorId: Long, lifecycleOwner: r_2)

    fun getAutoRecordNoticeDialog(context: Context): Dialog
}
