/*
 * Toolbar item for the admin prompter, rendered in the MORE panel and offered only in
 * portrait-interaction rooms where the user holds the prompt-word permission. A per-user
 * preference records whether the button has been clicked: shouldShow returns true until onClick
 * sets it. Loading and clicking both send livesdk_prompter_button, with an action_type of show or
 * click. A click also opens AdminPromptDialog when the view's context resolves to an
 * AppCompatActivity.
 */
package app.live.toolbar

import android.util.Log
import android.view.View
import app.core.ServiceLocator
import app.live.admin.prompt.AdminPromptDialog
import app.live.broadcast.toolbar.NewInstanceFactory
import app.live.broadcast.toolbar.PanelType
import app.live.broadcast.toolbar.ToolbarItem3
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.room.AdminPermission
import app.live.room.LiveRoomViewModel
import app.live.room.RefinePermissionState
import app.common.util.ActivityUtils
import app.prefs.PluginProperty
import app.reddot.DotInfo
import app.room.menu.MenuItems
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import live.admin.prompt.ui.PrompterDataContext
import androidx.appcompat.app.AppCompatActivity

class ToolbarPromptBehavior :
    ToolbarItem3(
        ToolbarButton.PROMPT,
        NewInstanceFactory(ToolbarPromptBehavior::class.java)
    ),
    ToolbarManager3.ToolbarListener {
    override fun createRenderer() = PanelType.MORE

    override fun shouldShow(): Boolean {
        val secId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
        // The key embeds the current user id, so each account has its own flag. The flag defaults
        // to false, which makes shouldShow true for a user who has never clicked.
        val shouldRedDotInt = PluginProperty("has_show_admin_prompt_red_dot_$secId", false)
        Log.d("ToolbarPrompterBehavior", "showRedDot: ${shouldRedDotInt.value != true}")
        return shouldRedDotInt.value != true
    }

    override fun getDotInfo(): DotInfo = MenuItems.prompt

    override fun onLoad(view: View, dataCenter: DataCenter) {
        logPrompterButton(action = "show")
    }

    override fun isAvailable(): Boolean {
        // Both conditions must hold. A null view model or an unset portrait value counts as
        // unavailable.
        return LiveRoomViewModel.getOrCreate()?.isPortraitInteraction2?.value == true &&
            RefinePermissionState.hasPermission(AdminPermission.promptWord)
    }

    /**
     * Sends nothing when the view model or its current user is null. Otherwise it adds action_type
     * to the params that PrompterDataContext builds for that user.
     */
    fun logPrompterButton(action: String) {
        LiveRoomViewModel.getOrCreate()
            ?.user?.value?.let {
                EventTracker.getInstance()
                    .sendLog(
                        "livesdk_prompter_button",
                        PrompterDataContext.buildPromptParams(it).apply {
                            put("action_type", action)
                        },
                        Room::class.java,
                        EventParams::class.java
                    )
            }
    }

    override fun onClick(v: View) {
        val secId = ServiceLocator.getService(IUserService::class.java).user().currentUserId
        val shouldRedDotInt = PluginProperty("has_show_admin_prompt_red_dot_$secId", false)
        // Set before the dialog is attempted, so the flag is stored even when no activity is
        // found.
        shouldRedDotInt.value = true
        logPrompterButton(action = "click")
        val activity = ActivityUtils.getActivity(v.context)
        // If the context does not resolve to an AppCompatActivity, the click only stores the flag
        // and logs.
        activity
            ?.let { it as? AppCompatActivity }
            ?.let { AdminPromptDialog().showSafely(it.supportFragmentManager, ToolbarPromptBehavior::class.java.simpleName) }
    }
}
