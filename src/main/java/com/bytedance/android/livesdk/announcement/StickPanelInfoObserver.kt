/*
 * Reacts to announcement info during the sticker panel flow. When the audit status is 3 and the
 * switch is on, it passes the scheduled time text to the sticker callback if a schedule exists. In
 * every other case it stops observing and opens the setting dialog for the "trailer_prop" page
 * from the "sticker" entry, wrapping itself in a StickerCallback.
 */
package com.bytedance.android.livesdk.announcement

import announcement.edit.AnnouncementViewModel
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import announcement.edit.StickerCallback
import app.logging.LogUtils
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService

class StickPanelInfoObserver(
    private val viewModel: AnnouncementViewModel,
    internal val service: AnnouncementServiceImpl,
    internal val context: Context,
    private val panelViewModel: AnnouncementViewModel,
    internal val stickerCallback: IAnnouncementService.AnnouncementStickerCallback?
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val info = value as? AnnouncementInfo
        // Null or non-AnnouncementInfo values, and values that arrive once the activity is
        // finishing, are ignored.
        if (info == null || !service.contextIsValid(context)) {
            LogUtils.debug("announcement", "operateAnnouncementFromStickPanel invalid context observer announce info")
            return
        }


        // With audit status 3 and the switch on, the method returns even when no schedule is set,
        // so neither a sticker nor a dialog appears.
        if (info.auditStatus == 3) {
            if (info.switchStatus) {
                LogUtils.debug("announcement", "operateAnnouncementFromStickPanel ->  announcement audit passed!")
                val finalDate = panelViewModel.dateInfo.value
                // 已设置开播时间
                if (finalDate != null && finalDate.hasSchedule()) {
                    LogUtils.debug(
                        "announcement",
                        "operateAnnouncementFromStickPanel -> set announcement sticker time : ${finalDate.getDisplayText()}"
                    )
                    stickerCallback?.onStickerSelected(finalDate.getDisplayText())
                }
                return
            }
        }
        // 直接打开公告内容设置编辑页
        LogUtils.debug(
            "announcement",
            "operateAnnouncementFromStickPanel ->  announcement audit status not passed! popup entry dialog")
        // removeObservers drops every observer this owner has on announcementInfo, not only this
        // one, so later info changes do not reopen the dialog.
        viewModel.announcementInfo.removeObservers(context as LifecycleOwner)
        service.openAnnouncementSettingDialog(
            context, false, false,
            "trailer_prop", "sticker",
            StickerCallback(this)
        )
    }
}
