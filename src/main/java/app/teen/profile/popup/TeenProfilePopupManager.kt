/*
 * Decides when, in teen mode, to show a dialog asking the user to fill in a missing birthday, and
 * records how often and when it was shown for each account in a persistent key-value store.
 * tryShow is the entry point. It checks teen mode and the remote guide setting, and reruns
 * checkConditions only when the account tag from getUidTag changes. It then shows the dialog only
 * if the account is eligible, has not been shown the dialog yet in this process, has its user info
 * pulled, and has no birthday. The required wait between showings grows with the stored show
 * count.
 */
package app.teen.profile.popup

import android.text.TextUtils
import android.text.format.DateUtils
import appnav.Analytics
import app.car.status.PrefsHelper
import app.settings.core.SettingsCenter
import app.teen.mode.TeenMode
import app.teen.mode3.TeenModeStore
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TeenProfilePopupManager {
     var changeQuickRedirect: ChangeQuickRedirect? = null

    private var teenProfileEditGuideConfig = SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).teenProfileEditGuideConfig


    /**
     * Default waits, used unless the setting supplies a non-empty list. After the first showing
     * the wait is 3 days, then 7 days after each later one.
     */
    private val DEFAULT_INTERVALS: List<Long> =
        listOf(3 * DateUtils.DAY_IN_MILLIS, 7 * DateUtils.DAY_IN_MILLIS, 7 * DateUtils.DAY_IN_MILLIS)
    var intervals = DEFAULT_INTERVALS

    /**
     * Starts as "", so the first tryShow with a non-empty tag always runs checkConditions.
     */
    private var lastUidTag = ""
    /**
     * Computed by checkConditions only when the account tag changes. It stays fixed for that
     * account for the rest of the process, even as time passes.
     */
    var canShow = false
    //防止单次APP生命内重复弹
    var isShown: Boolean = false

    init {
        Logger.d("TeenProfilePopup", "manager init() TeenProfileEditGuidSettings = $teenProfileEditGuideConfig ")
        // An empty list is rejected because checkConditions would then index position -1 and
        // throw.
        teenProfileEditGuideConfig.intervalList?.let {
            if (it.isEmpty()) null else it
        }?.let {
            intervals = it
        }
    }

    fun tryShow() {
        //if #patch
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140665).isSupported) {
            return
        }
        //endif
        if (!TeenMode.isTeenMode()) {
            return
        }
        if (!teenProfileEditGuideConfig.enable) {
            return
        }
        val uidTag = getUidTag()
        // Switching accounts resets isShown, so each account can see the dialog once per process.
        if (uidTag != lastUidTag) {
            Logger.d("TeenProfilePopup", "manager tryShow() uidTag changed old = $lastUidTag new = $uidTag")
            isShown = false
            lastUidTag = uidTag
            checkConditions(uidTag)
        }
        Logger.d(
            "TeenProfilePopup",
            "manager tryShow() canShow $canShow , isShown $isShown, TeenUserAccount.isPulledUserInfo " +
                    "${TeenModeStore.isPulledUserInfo} , isMissBirthdayInfo() ${isMissBirthdayInfo()}"
        )

        if (canShow && !isShown && TeenModeStore.isPulledUserInfo && isMissBirthdayInfo()) {
            Logger.d("TeenProfilePopup", "manager tryShow() real call")
            isShown = true
            // The show count and last show time are written before the dialog is shown. Both keys
            // end with uidTag, so each account has its own counters.
            val keva = PrefsHelper(GlobalContext.getContext(), "keva_repo_profile_component")
            keva.putInt("birthday_picker_shown_times" + uidTag, keva.getInt(
                "birthday_picker_shown_times" + uidTag, 0) + 1)
            keva.putLong("birthday_picker_last_show_time" + uidTag, System.currentTimeMillis())

            Logger.d("TeenProfilePopup", "onFirstTeenProfile")

            Analytics.show(TeenProfilePopupCallback())
        }
    }

     fun isMissBirthdayInfo(): Boolean {
        //if #patch
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140668)
        if (result.isSupported) {
            return result.result as Boolean
        }
        //endif
        return if (UserManager.inst().isLogin) {
            TextUtils.isEmpty(UserManager.inst().getCurUser().birthday)
        } else {
            TeenModeStore.cachedResponse?.let {
                TextUtils.isEmpty(it.birthday)
            } ?: true
        }
    }

     fun getUidTag(): String {
        //if #patch
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140666)
        if (result.isSupported) {
            return result.result as String
        }
        //endif
        return if (UserManager.inst().isLogin) {
            UserManager.inst().getCurUserId()
        } else {
            "device_teen_tag"
        }
    }

     fun checkConditions(uidTag: String) {
        if (PatchProxy.proxy(arrayOf<Any>(uidTag), this, changeQuickRedirect, false, 140669).isSupported) {
            return
        }
        val now = System.currentTimeMillis()
        val keva = PrefsHelper(GlobalContext.getContext(), "keva_repo_profile_component")
        // A negative stored count is treated as 0, so the dialog counts as never shown for that
        // account.
        val shownTimes = keva.getInt("birthday_picker_shown_times" + uidTag, 0).let {
            if (it < 0) 0 else it
        }
        if (shownTimes == 0) {
            canShow = true
            Logger.d("TeenProfilePopup", "manager checkConditions() firstTime")
            return
        }
        // If the timestamp is missing, it defaults to now. The interval is then 0, so canShow
        // stays false unless the minimum wait is 0 or less.
        val lastShowTime = keva.getLong("birthday_picker_last_show_time" + uidTag, now)
        val interval = (now - lastShowTime)
        // shownTimes picks the wait and is capped at the last entry. With the default [3d, 7d,
        // 7d], 1 gives index 0 (3 days), 2 gives index 1 (7 days), and 5 is larger than the size 3
        // and so gives index 2 (7 days).
        val minInterval = intervals.get(if (shownTimes > intervals.size) (intervals.size - 1) else shownTimes - 1)
        canShow = interval >= minInterval
        Logger.d(
            "TeenProfilePopup",
            "manager checkConditions() uidTag $uidTag canShow $canShow , shownTimes $shownTimes, interval $interval , minInterval $minInterval" +
                    ", lastShowTime ${formatTime(lastShowTime)}"
        )
    }

    /**
     * Used only to make the last show time readable in the debug log, with a fixed pattern and US
     * locale.
     */
    fun formatTime(time: Long): String {
        //if #patch
        val result = PatchProxy.proxy(arrayOf<Any>(time), this, changeQuickRedirect, false, 140667)
        if (result.isSupported) {
            return result.result as String
        }
        //endif
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(time))
    }

    /**
     * Handed to Analytics.show by tryShow. It identifies the dialog by a fixed tag and opens the
     * profile edit screen when startCalculator is called.
     */
    class TeenProfilePopupCallback : Analytics.LooperMonitorHost {

        companion object{
             var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun getDialogTag(): Analytics.DialogInfo? {
            return Analytics.DialogInfo.TEEN_AGE_EDIT_DIALOG_TAG
        }

        /**
         * Returns a value only when the patch proxy supplies one, and otherwise returns null.
         */
        override fun getDialog(): Analytics.DialogInfo? {
            //if #patch
            val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140664)
            return if (result.isSupported) {
                result.result as Analytics.DialogInfo?
            } else null
            //endif
        }

        /**
         * Starts the edit activity from the global application context, not from an activity.
         */
        override fun startCalculator() {
            //if #patch
            if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 140663).isSupported) {
                return
            }
            //endif
            TeenProfileEditActivity.start(GlobalContext.getContext())
        }
    }
}
