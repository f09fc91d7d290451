/*
 * Declares the live-room announcement service contract. It covers reading and writing
 * AnnouncementInfo per Context, opening the setting, entry, instruction and schedule dialogs,
 * building the entry widget and the dynamic-page view holders, subscribing as an Observable, and
 * switching the sticker on or off. Results come back through the nested callback interfaces; for
 * example, AnnouncementSettingCallback receives the setting dialog's outcome. The companion holds
 * the request-page, entry-source and parameter-key constants, plus isRequestPageAllowed, which
 * filters request pages against EXCLUDED_REQUEST_PAGES.
 */
package com.bytedance.android.livesdkapi.announcement

import android.content.Context
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import announcement.weekday.AnnouncementSchedule
import app.common.util.CoroutineUtils
import app.live.Marker
import com.bytedance.android.livesdk.announce.AnnouncementInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable

/**
 * 直播间公告服务接口定义
 */
@Keep
interface IAnnouncementService : Marker {

    /**
     * 是否启用
     */
    fun enable(): Boolean

    fun announcementIsOpen(context: Context): Boolean

    // ==================== 公告数据管理 ====================

    /**
     * 设置公告信息
     */
    fun setAnnouncementInfo(context: Context, announcementInfo: AnnouncementInfo?)

    /**
     * 获取公告信息
     */
    fun getAnnouncementInfo(context: Context, defaultValue: AnnouncementInfo?): AnnouncementInfo?

    // ==================== 用户交互和UI展示 ====================

    /**
     * 弹出公告设置对话框。
     */
    fun openAnnouncementSettingDialog(
        context: Context,
        isHost: Boolean,
        isPreviewRoom: Boolean,
        requestPage : String? = "",
        title: String = "",
        listener: AnnouncementSettingCallback? = null,
    )

    /**
     * 打开公告设置弹窗
     */
    fun openAnnouncementSettingEntryDialog(
        context: Context,
        isAnchor: Boolean,
        anchorUid: String,
        callback: AnnouncementEntryListener?,
    )

    /**
     * 打开公告说明弹窗
     */
    fun openAnnouncementInstructionDialog(context: Context, isPreviewRoom: Boolean)

    /**
     * 构造公告大卡
     */
    fun createAnnouncementEntryWidget(
        context: Context,
        isAnchor: Boolean,
        anchorUid: String,
        listener: AnnouncementCloseCallback?,
        enterFrom: String,
        hasUpdate: Boolean,
        notSpace: Boolean,
    ): Any

    // ==================== 订阅功能 ====================

    /**
     * 订阅状态
     * @param enterFrom 进入来源
     */
    fun subscribeAnnouncement(enterFrom: String, needShow: Boolean): Observable<*>

    /**
     * 打开公告订阅设置弹窗
     */
    fun openAnnouncementTimeSettingDialog(
        context: Context,
        isHost: Boolean,
        requestPage: String,
        listener: ((AnnouncementSchedule) -> Unit)?,
    )

    fun getNeedShowFanGroupEntry(): Boolean

    // ==================== 动态页面管理 ====================

    /**
     * 构造自己的公告动态ViewHolder
     */
    fun createAnchorAnnouncementDynamicViewHolder(
        context: Context,
        needShow: Boolean,
        enterFrom: String,
        onClose: () -> Unit,
    ): RecyclerView.ViewHolder

    /**
     * 构造观众公告动态ViewHolder
     */
    fun createAudienceAnnouncementDynamicViewHolder(
        context: Context,
        anchorUid: String,
        putHash: Boolean,
        enterFrom: String,
        logExtra: String,
    ): RecyclerView.ViewHolder

    /**
     * 跳转动态页面
     */
    fun jumpToDynamicPage(context: Context, anchorUid: String, logExtra: String, enterFrom: String)

    /**
     * 公告展示事件
     */
    fun logAnnouncementShow(logExtra: String, enterFrom: String)

    // ==================== 贴纸功能 ====================

    /**
     * 操作公告贴纸面板
     */
    fun operateAnnouncementFromStickPanel(context: Context, listener: AnnouncementStickerCallback?)

    /**
     * 修改公告贴纸开关状态
     */
    fun changeAnnounceStickSwitchStatus(isOpen: Boolean)

    /**
     * 查询当前公告贴纸开关状态
     */
    fun currentAnnouncementStickerSwitchStatus(): Boolean

    // ==================== 内部接口定义 ====================

    /**
     * 公告设置结果回调
     */
    interface AnnouncementSettingCallback {
        fun onEnabledChanged(isOpen: Boolean)

        /**
         * Both announcementInfo and weeklyInfo are nullable, so implementers must handle a missing
         * info or schedule alongside hadInfo.
         */
        fun onAnnouncementUpdated(
            hadInfo: Boolean,
            announcementInfo: AnnouncementInfo?,
            weeklyInfo: AnnouncementSchedule?,
        )

        fun onDismiss()
    }

    /**
     * 公告设置弹窗监听
     */
    interface AnnouncementEntryListener {

        /**
         * All four arguments are non-null, so implementers need no null checks here.
         */
        fun onSettingSaved(
            isModelLiveOpen: Boolean,
            announcement: String,
            announcementLink: String,
            openHoodie: Boolean,
        )
    }

    /**
     * 关闭公告大卡回调
     */
    interface AnnouncementCloseCallback {
        /**
         * 关闭公告大卡回调
         */
        fun close()
    }

    /**
     * 公告贴纸回调
     */
    interface AnnouncementStickerCallback {
        fun onStickerSelected(extraParam: String)
    }

    /**
     * 公告开关监听
     */
    fun interface AnnouncementSwitchListener {
        /**
         * @param isSwitch2On 开关变化后是否为on
         */
        fun onSwitchChanged(schedule: AnnouncementSchedule, isSwitch2On: Boolean)
    }

    // ==================== 静态常量定义 ====================

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 不展示的请求页面列表
         */
        val EXCLUDED_REQUEST_PAGES = CoroutineUtils.toList(arrayOf(
            REQUEST_PAGE_TRAILER_PROP,
            REQUEST_PAGE_LIVE_START
        ))

        /**
         * 检查请求页面是否不在排除列表中
         * @param page 请求页面标识
         */
        fun isRequestPageAllowed(page: String): Boolean {
            // If PatchProxy reports support, its result is cast to Boolean and returned, and the
            // exclusion check is skipped.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(page), this, changeQuickRedirect, false, 88833)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Uses an exact, case-sensitive match against the two excluded pages: "trailer_prop"
            // gives false, while "live_over" and "Live_Start" give true.
            return !EXCLUDED_REQUEST_PAGES.contains(page)
        }

        // ==================== 常量定义 ====================
        /** 日志标签 */
        const val TAG = "announcement"

        /** 请求页面标识 */
        const val PARAMS_REQUEST_PAGE: String = "request_page"

        /**
         * Excluded through EXCLUDED_REQUEST_PAGES, together with REQUEST_PAGE_TRAILER_PROP. Both
         * are const, so the list declared above them can read their values.
         */
        const val REQUEST_PAGE_LIVE_START: String = "live_start"

        const val REQUEST_PAGE_TRAILER_PROP: String = "trailer_prop"

        /**
         * Not in the exclusion list, so isRequestPageAllowed accepts it, as it does
         * REQUEST_PAGE_DYNAMIC, REQUEST_PAGE_LIVE_FOLLOW_FEED and REQUEST_PAGE_MORE_LIVE.
         */
        const val REQUEST_PAGE_LIVE_END: String = "live_over"

        const val REQUEST_PAGE_DYNAMIC: String = "live_event"

        const val REQUEST_PAGE_LIVE_FOLLOW_FEED: String = "more_anchor_list"

        const val REQUEST_PAGE_MORE_LIVE: String = "more_live"

        // ==================== 入口来源常量 ====================

        const val PARAMS_LOG_EXTRA: String = "log_extra"

        /**
         * Entry-source values differ from request-page values, so the two sets are not
         * interchangeable. For example, ENTER_FROM_LIVE_START is "livepage" while
         * REQUEST_PAGE_LIVE_START is "live_start".
         */
        const val ENTER_FROM_LIVE_STORY: String = "livestory"

        const val ENTER_FROM_LIVE_START: String = "livepage"

        const val ENTER_FROM_STICKER: String = "sticker"

        const val ENTER_FROM_FAN_GROUP: String = "fangroup"

        const val ENTER_FROM_ANCHOR_CENTER: String = "center"

        // ==================== 参数常量 ====================

        const val PARAMS_CID: String = "cid"

        /** 主播id */
        const val PARAMS_ANCHOR_ID: String = "user_id"

        /**
         * A separate key from PARAMS_ANCHOR_ID, whose key is "user_id".
         */
        const val PARAMS_SEC_UID: String = "sec_uid"
    }
}
