/*
 * Holds the switches for the live-room light feedback feature and a per-room list of close
 * interceptors. Many methods first call PatchProxy.proxy with changeQuickRedirect and a fixed
 * number. If the result reports isSupported, its value is returned. Otherwise the answer comes
 * from the LIVE_LIGHT_FEEDBACK_V2 or LIVE_LIGHT_FEEDBACK_ENABLE settings, and a missing field
 * counts as off. isFeatureEnabled is the master switch that several switches and all interceptor
 * methods check first. Interceptors are weak references in the feedbackInterceptClose list of the
 * room's LiveRoomViewModel; adding and removing are synchronized on this object, and both drop
 * cleared references.
 */
package app.feedback.light2

import android.content.Context
import app.common.util.isRoomValid
import app.common.util.room
import app.live.panel.ext.PanelExtraMarker
import app.live.room.LiveRoomViewModel
import app.logging.LogUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.lang.ref.WeakReference

/**
 * desc : 直播反馈组件 - 相关实验
 */
object FeedbackExperiments {
    /**
     * 当前模块是否开启
     * @return true:开启, false:关闭
     */
    fun isFeatureEnabled(): Boolean {
        // This passes this and false to the proxy, while the @JvmStatic members below pass null
        // and true; with a supported result the setting is never read.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            false,
            60355
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // A null featureEnable in the V2 setting counts as off.
            LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.featureEnable ?: false
        }
    }

    /**
     * 是不是要支持被添加侧滑出现的功能
     * @return true:支持, false:不支持
     */
    @JvmStatic
    fun isSlideToShowEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            null,
            changeQuickRedirect,
            true,
            60347
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // Both the master switch and slideToShowEnable must hold. When the module is off the
            // field is not read, and a null field counts as false.
            return isFeatureEnabled() &&
                    (LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.slideToShowEnable
                        ?: false)
        }
    }

    /**
     * 是不是要支持被添加点击关闭时出现的功能
     * @return true:支持, false:不支持
     */
    @JvmStatic
    fun isClickCloseToShowEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            null,
            changeQuickRedirect,
            true,
            60349
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // Same rule as slide-to-show: the module must be on and a null clickCloseToShowEnable
            // counts as false.
            return isFeatureEnabled() && (LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.clickCloseToShowEnable
                ?: false)
        }
    }

    /**
     * 填写反馈事件会不会上报
     * @return true:支持, false:不支持
     */
    @JvmStatic
    fun isFeedbackEventEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            null,
            changeQuickRedirect,
            true,
            60353
        )
        return if (result.isSupported) {
            // Event reporting has no flag of its own and follows the master switch.
            result.result as Boolean
        } else isFeatureEnabled()
    }

    /**
     * 是否支持feedback弹出点击关闭的功能
     * @return true:支持, false:不支持
     */
    @JvmStatic
    fun isLightFeedbackEnabled(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls(0),
            null,
            changeQuickRedirect,
            true,
            60359
        )
        return if (result.isSupported) {
            // Read from LIVE_LIGHT_FEEDBACK_ENABLE, without checking the V2 master switch.
            result.result as Boolean
        } else LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_ENABLE.value
    }

    /**
     * 是不是支持这个{@see Context}
     * @param context 检查的上下文
     * @return true:支持, false:不支持
     */
    @JvmStatic
    fun isContextSupported(context: Context): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(context),
            null,
            changeQuickRedirect,
            true,
            60352
        )
        // Without a patched result every context is accepted.
        return if (result.isSupported) {
            result.result as Boolean
        } else true
    }

    @JvmStatic
    fun fullscreenEnabled(context: Context): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(context),
            null,
            changeQuickRedirect,
            true,
            60356
        )
        // Without a patched result fullscreen is off for every context.
        return if (result.isSupported) {
            result.result as Boolean
        } else false
    }

    /**
     * 添加一个拦截器至直播间，已存在时不重复添加
     * @param roomRepo 直播间数据仓库
     * @param action 拦截器
     */
    @JvmStatic
    @Synchronized
    fun addRoomInterceptor(roomRepo: DataCenter?, action: PanelExtraMarker) {
        // A supported patch result replaces the whole method body, so neither the log nor the list
        // change happens.
        if (PatchProxy.proxy(
                arrayOf<Any?>(roomRepo, action),
                null,
                changeQuickRedirect,
                true,
                60354
            ).isSupported
        ) {
            return
        }

        LogUtils.error("LightFeedbackUtil", "addRoomInterceptor.roomId:${roomRepo?.room()?.idStr}\taction:$action")
        EventLogger.create()
            .page("LightFeedbackUtil")
            .message("addRoomInterceptor")
            .addAll("roomId" to roomRepo?.room()?.idStr, "interceptor" to action)
            .log()
        // Logging comes before this check, so calls are recorded even when the module is off and
        // nothing is added.
        if (!isFeatureEnabled()) return
        val model = LiveRoomViewModel.getOrCreate(roomRepo)
        // If the room has no view model or the list value is null, the call changes nothing.
        val target = model?.feedbackInterceptClose?.value ?: return
        // Duplicates are found by comparing referents with ==, so adding the same marker twice
        // keeps one entry.
        val findOne = target.find { it.get() == action }
        if (findOne == null) {
            target.add(WeakReference(action))
        }
        // Pruning after the add stops cleared entries from piling up. For example, adding A to [A,
        // cleared] adds nothing and leaves [A], and adding B to [cleared] leaves [B].
        target.removeAll { it.get() == null }
    }

    /**
     * Whether an interceptor added by [addRoomInterceptor] is still held for the room, so that it,
     * not the room, handles the close [action] (the light-feedback card shown on leaving).
     */
    @JvmStatic
    fun interceptsAction(roomRepo: DataCenter?, action: Int): Boolean {
        if (!isFeatureEnabled()) return false
        // A null view model or list means no interceptor, so the answer is false.
        val target = LiveRoomViewModel.getOrCreate(roomRepo)?.feedbackInterceptClose?.value ?: return false
        // The answer depends only on whether some weak reference still holds its marker; a list
        // with only cleared entries gives false.
        return target.any { it.get() != null }
    }

    /**
     * 移除直播间拦截器，同时清理已被回收的引用
     * @param roomRepo 直播间数据仓库
     * @param action 拦截器
     */
    @JvmStatic
    @Synchronized
    fun removeLeaveRoomInterceptor(roomRepo: DataCenter?, action: PanelExtraMarker) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(roomRepo, action),
                null,
                changeQuickRedirect,
                true,
                60358
            ).isSupported
        ) {
            return
        }

        LogUtils.error("LightFeedbackUtil", "removeLeaveRoomInterceptor.roomId:${roomRepo?.room()?.idStr}\taction:$action")
        EventLogger.create()
            .page("LightFeedbackUtil")
            .message("removeLeaveRoomInterceptor")
            .addAll("roomId" to roomRepo?.room()?.idStr, "interceptor" to action)
            .log()
        if (!isFeatureEnabled()) return
        val model = LiveRoomViewModel.getOrCreate(roomRepo)
        val target = model?.feedbackInterceptClose?.value ?: return
        // One pass drops the given marker and every cleared reference, so removing a marker that
        // is absent still prunes the list.
        target.removeAll { it.get() == action || it.get() == null }
    }

    /**
     * 是不是支持显示透传反馈了，目前总是返回 false
     */
    @JvmStatic
    fun canShowFeedback(roomRepo: DataCenter?, type: Int): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(roomRepo, type),
            null,
            changeQuickRedirect,
            true,
            60360
        )
        // Without a patched result the answer is false whether or not the module is on.
        return if (result.isSupported) {
            result.result as Boolean
        } else if (!isFeatureEnabled()) {
            false
        } else {
            // 房间状态的检查结果不影响返回值
            if (roomRepo != null && !roomRepo.isRoomValid()) {
            }
            false
        }
    }

    @JvmStatic
    fun isType7Enabled(): Boolean = isFeatureEnabled()

    @JvmStatic
    fun isType9Enabled(): Boolean = isFeatureEnabled()

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Whether the room loads the bottom feedback card: the module is on and the card has a show time. */
    @JvmStatic
    fun showBottomFeedback(): Boolean =
        isFeatureEnabled() && (LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.bottomCardShowDuration ?: 0L) > 0L

    /** Whether the room creates the bottom feedback dialog: the module is on and the dialog has a show time. */
    @JvmStatic
    fun isBottomDialogEnabled(): Boolean =
        isFeatureEnabled() && (LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.bottomDialogShowDuration ?: 0L) > 0L

    /** Whether the room creates the top feedback dialog: the module is on and the dialog has a show time. */
    @JvmStatic
    fun isTopDialogEnabled(): Boolean =
        isFeatureEnabled() && (LiveConfigSettingKeys.LIVE_LIGHT_FEEDBACK_V2.value.topDialogShowDuration ?: 0L) > 0L
}
