/*
 * Opens the live feed drawer in one of two forms and records stats on the room being left.
 * showLiveDrawerDialog shows the bottom dialog kept under the tag LiveDrawerDialog, reusing one
 * already in the fragment manager. openLiveDrawer first stores a snapshot of the room being left
 * in LiveRoomDetailHolder and writes the room's vertical tag info into the bundle. It may then
 * refuse with a toast before it attaches the container dialog or reports the entrance click. Both
 * entries change the caller's bundle in place.
 */
package app.live.drawer2

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.VerticalTypeInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.AppSession
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.drawer.DrawerEntranceHelper
import app.audio.focus.PlaybackTimer
import app.torlarex.widget.ContextLocator
import app.combo.ComboCounter
import app.live.stats.LiveRoomDetailHolder
import app.live.player.state2.LinkPlayerState
import live.floatwindow.FloatWindowGuide
import live.util2.LiveUtils

object LiveDrawerUtils {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 是否开启直播间抽屉优化的总开关
    @JvmStatic
    fun isDrawerFollowOptEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), null, changeQuickRedirect, true, 57228)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only the setting is read here. openLiveDrawer uses it to send slide opens, other than
        // button pulls, to the container dialog.
        return LiveSettingKeys.LIVE_DRAWER_FOLLOW_OPT.value
    }

    /**
     * Returns null for a non-FragmentActivity. Otherwise it returns the dialog it shows, or the
     * one already added under LiveDrawerDialog.
     */
    @JvmStatic
    fun showLiveDrawerDialog(activity: Activity?, bundle: Bundle?, isPreview: Boolean): DialogFragment? {
        val result = PatchProxy.proxy(arrayOf<Any?>(activity, bundle, java.lang.Byte.valueOf((if (isPreview) 1 else 0).toByte())), null, changeQuickRedirect, true, 57224)
        if (result.isSupported) {
            return result.result as DialogFragment?
        }
        if (activity !is FragmentActivity) {
            return null
        }
        val fragments = activity.supportFragmentManager
        val dialog: BottomDrawerDialog
        // An existing BottomDrawerDialog is reused. If it is already added it is returned as is,
        // because DialogFragment.show would add the same fragment twice; otherwise it is shown
        // again.
        if (fragments.findFragmentByTag("LiveDrawerDialog") is BottomDrawerDialog) {
            dialog = fragments.findFragmentByTag("LiveDrawerDialog") as BottomDrawerDialog
            if (dialog.isAdded) {
                return dialog
            }
            dialog.show(fragments, "LiveDrawerDialog")
        } else {
            // Reached when findFragmentByTag returns null or a fragment of another type, and a new
            // dialog is created.
            val companion = BottomDrawerDialog.Companion
            val drawerItems = DrawerEntranceHelper.drawerItems
            val createResult = PatchProxy.proxy(arrayOf<Any?>(bundle, java.lang.Byte.valueOf((if (isPreview) 1 else 0).toByte()), drawerItems), companion, BottomDrawerDialog.Companion.changeQuickRedirect, false, 57134)
            if (createResult.isSupported) {
                dialog = createResult.result as BottomDrawerDialog
            } else {
                dialog = BottomDrawerDialog()
                // The dialog holds the caller's bundle itself, and the preview flag is written
                // into that bundle, so the caller sees live_drawer_is_preview afterwards.
                dialog.feedArguments = bundle
                if (bundle != null) {
                    bundle.putBoolean("live_drawer_is_preview", isPreview)
                }
                dialog.trackDuration = isPreview
                // With a null bundle, enterFrom and enterMethod become empty and roomId and
                // anchorId become 0. A bundle that lacks a key gives the same defaults.
                dialog.enterFrom = bundle?.getString("enter_from_merge", "") ?: ""
                dialog.enterMethod = bundle?.getString("enter_method", "") ?: ""
                dialog.roomId = if (bundle != null) bundle.getLong("live.intent.extra.ROOM_ID", 0L) else 0L
                dialog.anchorId = if (bundle != null) bundle.getLong("live.intent.extra.USER_ID", 0L) else 0L
                // Null drawerItems leaves viewHelpers as the dialog built it.
                if (drawerItems != null) {
                    dialog.viewHelpers.addAll(drawerItems)
                }
            }
            dialog.show(fragments, "LiveDrawerDialog")
        }
        return dialog
    }

    /**
     * Requires a FragmentActivity. Any other activity, or null, returns before the snapshot is
     * taken or the bundle is touched.
     */
    @JvmStatic
    fun openLiveDrawer(activity: Activity?, isSlide: Boolean, bundle: Bundle, center: DataCenter?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, java.lang.Byte.valueOf((if (isSlide) 1 else 0).toByte()), bundle, center), null, changeQuickRedirect, true, 57229).isSupported) {
            return
        }
        if (activity !is FragmentActivity) {
            return
        }
        // Store the detail info of the room that is being left
        if (!PatchProxy.proxy(arrayOf<Any?>(center), LiveDrawerUtils, changeQuickRedirect, false, 57230).isSupported) {
            val room: Room? = center?.get<Room?>("data_room", null)
            val roomLogger: PlaybackTimer? = center?.get<PlaybackTimer?>("data_room_logger", null)
            // A missing room or logger gives an empty id and a duration of 0, so a snapshot is
            // stored even when center is null.
            val id = if (room != null) room.id.toString() else ""
            val duration = if (roomLogger != null) roomLogger.duration() else 0L
            val drawIndex = center?.get<Int?>("data_room_draw_index", 0) ?: 0
            val iGiftService: IGiftService? = ServiceLocator.getService(IGiftService::class.java)
            val sendGiftTime = if (iGiftService != null) iGiftService.getSendGiftTime() else 0L
            val sendGiftMoney: Long = if (iGiftService != null) iGiftService.getSendGiftMoney() else 0L
            val interactivityStat = with(ComboCounter) { ContextLocator.getInteractivityStat() }
            val interactCount = if (interactivityStat != null) interactivityStat.interactCount else 0
            // totalCount adds five interaction counts: 3 comments, 10 likes, 0 shares, 1 pending
            // and 1 follow give 15. With no stat, every count is 0.
            val totalCount = if (interactivityStat != null) interactivityStat.commentCount + interactivityStat.likeCount + interactivityStat.shareCount + interactivityStat.pendingCount + interactivityStat.followCount else 0
            val showCount = if (interactivityStat != null) interactivityStat.showCount else 0
            val maxStreak = if (interactivityStat != null) interactivityStat.maxStreak else 0
            // Integer division to whole seconds: 65,400 ms gives 65, and anything under 1,000 ms
            // gives 0.
            val durationSeconds = duration / 1000
            // hasShow and hasStreak are 0 or 1 flags, not counts.
            val hasShow = if (showCount > 0) 1 else 0
            val hasStreak = if (maxStreak > 0) 1 else 0
            // The holder is updated before any check below can return, so an open that is refused
            // still stores the left room's numbers.
            LiveRoomDetailHolder.detailInfo = LiveRoomDetailHolder.detailInfo.copy(id, drawIndex, durationSeconds, sendGiftTime, sendGiftMoney, interactCount, totalCount, hasShow, hasStreak)
        }
        // Only an explicit true in the center sets the explore-card flag. A missing or null value
        // leaves the bundle unchanged.
        if (center?.get<Boolean?>("data_is_live_explore_interest_room", false) == true) {
            bundle.putBoolean("extra_live_enter_from_explore_card", true)
        }
        val roomInfo: Room? = center?.get<Room?>("data_room")
        val verticalInfo: VerticalTypeInfo? = roomInfo?.mVerticalTypeInfo
        // When there is no room or vertical info, tag_id and tab_type fall back to -1 and
        // is_sub_tag to false.
        bundle.putLong("tag_id", verticalInfo?.tagId ?: -1L)
        bundle.putLong("tab_type", verticalInfo?.tabType ?: -1L)
        bundle.putBoolean("is_sub_tag", verticalInfo?.isSubTag ?: false)
        // With the in-window float mode on and the link player state at 2, the drawer does not
        // open. A toast names the current session's drawer title, or the entrance text chosen by
        // the entry's enter_from and enter_method when the title is empty.
        if (FloatWindowGuide.isWindowInsideEnabled("drawer")) {
            val playerState = LinkPlayerState.inst()
            val state = playerState.value as Int?
            if (state != null && state == 2) {
                ResUtil.getString(R.string.garvinia_top_drawer_entrance_text)
                val session = AppSession.getInstance()
                val srcRoomId = session.getEnterFrom()
                val session2 = AppSession.getInstance()
                val tagName = session2.getEnterMethod()
                val session3 = AppSession.getInstance()
                val ontologyTitle = session3.getTitle()
                val title = if (TextUtils.isEmpty(ontologyTitle)) DrawerEntranceHelper.getEntranceText(srcRoomId, tagName, null) else ontologyTitle
                val string = ResUtil.getString(R.string.garvinia_live_interact_drawer_can_not_jump)
                // The resource string serves as a format pattern, with the title as its one
                // argument.
                ToastUtils.showToast(String.format(string, title))
                return
            }
        }
        val supportFragmentManager = activity.supportFragmentManager
        if (isSlide) {
            // Recording blocks only slide opens. The check comes before any dialog lookup, so
            // nothing is created or attached.
            if (LiveUtils.isRecording()) {
                ToastUtils.showResToast(R.string.garvinia_record_recording_jump_other_room_tip)
                return
            }
            // TextUtils.equals treats a missing pull_type as not equal to button. So when the
            // switch is on, a slide with no pull_type goes to the container dialog.
            if (isDrawerFollowOptEnabled() && !TextUtils.equals("button", bundle.getString("pull_type"))) {
                LogUtils.debug("LiveDrawerContainerDialog", "滑动打开抽屉")
                if (supportFragmentManager.findFragmentByTag("LiveDrawerContainerDialog") is LiveDrawerContainerDialog) {
                    // A dialog that is already added is left alone. One that exists but is not
                    // added is attached again rather than replaced.
                    val liveDrawerContainerDialog = supportFragmentManager.findFragmentByTag("LiveDrawerContainerDialog") as LiveDrawerContainerDialog?
                    if (liveDrawerContainerDialog != null && liveDrawerContainerDialog.isAdded) {
                        return
                    }
                    liveDrawerContainerDialog?.attachToActivity(activity)
                } else {
                    // elapsedRealtime counts from boot and does not jump with wall-clock changes,
                    // so differences taken against this entry time are not affected by them.
                    bundle.putLong("drawer_enter_time", SystemClock.elapsedRealtime())
                    val companion = LiveDrawerContainerDialog.Companion
                    val drawerItems = DrawerEntranceHelper.drawerItems
                    // A patched factory may supply the dialog. Otherwise one is built holding the
                    // drawer items, the bundle and the center, and then attached.
                    val createResult = PatchProxy.proxy(arrayOf<Any?>(drawerItems, bundle, center), companion, LiveDrawerContainerDialog.Companion.changeQuickRedirect, false, 57159)
                    val containerDialog: LiveDrawerContainerDialog
                    if (createResult.isSupported) {
                        containerDialog = createResult.result as LiveDrawerContainerDialog
                    } else {
                        val liveDrawerContainerDialog2 = LiveDrawerContainerDialog()
                        liveDrawerContainerDialog2.listeners = drawerItems as List<DrawerLayout.DrawerListener>?
                        liveDrawerContainerDialog2.extras = bundle
                        liveDrawerContainerDialog2.dataCenter = center
                        containerDialog = liveDrawerContainerDialog2
                    }
                    containerDialog.attachToActivity(activity)
                }
            } else {
                // The button-pull path and the switch-off path share the LiveDrawerDialog tag with
                // the bottom dialog. A FeedDrawerFragment already added under that tag stops the
                // call here.
                if (supportFragmentManager.findFragmentByTag("LiveDrawerDialog") is FeedDrawerFragment) {
                    val feedDrawerFragment: Fragment? = supportFragmentManager.findFragmentByTag("LiveDrawerDialog") as FeedDrawerFragment?
                    if (feedDrawerFragment != null && feedDrawerFragment.isAdded) {
                        return
                    }
                } else {
                    bundle.putLong("drawer_enter_time", SystemClock.elapsedRealtime())
                    FeedDrawerFragment.newInstance(DrawerEntranceHelper.drawerItems as List<DrawerLayout.DrawerListener>?, bundle, center)
                }
                // pull_type must be in the bundle on this path. It is read with !!, so a missing
                // value throws NullPointerException before the click is reported.
                val eventType = bundle.getString("pull_type")!!
                DrawerStatsReporter.reportEntranceClick(eventType)
            }
        } else if (supportFragmentManager.findFragmentByTag("LiveDrawerDialog") is FeedDrawerFragment) {
            val feedDrawerFragment2: Fragment? = supportFragmentManager.findFragmentByTag("LiveDrawerDialog") as FeedDrawerFragment?
            feedDrawerFragment2?.isAdded
        }
    }
}
