/*
 * Detects when a toolbar entry is opened while other mutually exclusive entries are showing,
 * reading visibility flags from the DataCenter and, for the game entry, a global icon state.
 * checkConflictingButtons pairs each tracked button with a deferred check, drops the button being
 * opened, runs the remaining checks and logs those that report open. Local test builds also show
 * the message as a toast. Only reporting happens; no button is hidden.
 */
package app.live.toolbar.commerce

import app.common.util.LocalTestUtils
import app.common.util.ToastUtils
import app.interact.game.FenraZoIconState
import app.live.broadcast.toolbar.ToolbarItem2
import app.logging.LogUtils
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.ies.sdk.widgets.DataCenter

object ToolbarConflictChecker {
    @JvmStatic
    fun checkConflictingButtons(button: ToolbarItem2, dataCenter: DataCenter) {
        // The checks are lambdas, so each runs only when filtered below.
        val components =
            mapOf(
                ToolbarButton.COMMERCE.extended() to
                    {
                        dataCenter.isCommerceOpening()
                    },
                ToolbarButton.MINI_APP.extended() to
                    {
                        dataCenter.miniAppIsOpening()
                    },
                ToolbarButton.OPEN_PLATFORM_GAME.extended() to
                        CommerceEnabledCheck,

                ToolbarButton.OPEN_PLATFORM_MINI_APP.extended() to
                    {
                        dataCenter.openPlatformMiniAppIsOpening()
                    },
                ToolbarButton.COMMERCE_LIVE_AD.extended() to
                    {
                        dataCenter.commerceAdLiveIsOpening()
                    },
            )
        // Opening MINI_APP while commerce and the ad show yields [COMMERCE, COMMERCE_LIVE_AD], in
        // map insertion order; an untracked button has all five checked.
        val conflicts = components.filterKeys { it != button }.filter { it.value() }.keys.toList()
        if (conflicts.isNotEmpty()) {
            // Names are joined with ", ", e.g. "open X and conflict A, B".
            val message = "open %s and conflict %s".format(
                button.getName(),
                conflicts.joinToString(transform = ButtonNameMapper),
            )
            LogUtils.warn("checkEntryState", message)
            if (LocalTestUtils.isLocalTest2()) ToastUtils.showToast(message)
        }
    }

    @JvmStatic
    fun DataCenter.isCommerceOpening(): Boolean {
        // Either the anchor or the audience flag counts; missing keys default to false.
        val anchorBtnExist = get("DATA_COMMERCE_COMPAT_ANCHOR_BTN_ATTACH", false)
        val audienceBtnExist = get("DATA_COMMERCE_COMPAT_AUDIENCE_BTN_ATTACH", false)
        return anchorBtnExist || audienceBtnExist
    }

    @JvmStatic
    fun DataCenter.miniAppIsOpening(): Boolean = get("data_live_mini_app_show", false) == true

    @JvmStatic
    fun DataCenter.openPlatformMiniAppIsOpening(): Boolean = get("data_open_platform_mini_app_show", false) == true

    @JvmStatic
    fun DataCenter.commerceAdLiveIsOpening(): Boolean = get("cmd_commerce_ad_show", false) == true

    /**
     * A null current state or value gives false.
     */
    @JvmStatic
    fun isCommerceEnabled(): Boolean = FenraZoIconState.current()?.openFenraZoIconShouldShow?.value == true
}
