/*
 * Temporarily overrides toolbar buttons and later puts them back. enableButtons records each
 * button's disabled flag and toast in statusMap. It then calls enableButton with the pause toast
 * for every button the condition accepts. restoreButtons replays the recorded states and clears
 * them.
 */
package app.live.broadcast.toolbar

import android.content.Context
import com.bytedance.android.livesdk.R

class DisabledButtonManager(private val context: Context) {

    val statusMap: MutableMap<ToolbarItem2, ToolbarStatus> by lazy { mutableMapOf<ToolbarItem2, ToolbarStatus>() }

    fun enableButtons(manager: ToolbarManager3, buttons: List<ToolbarItem2>,

                      condition: (ToolbarItem2) -> Boolean) {

        // The snapshot is taken only while the map is empty, so repeated calls keep the states
        // from before the first override until restore clears it.
        if (statusMap.isEmpty()) {

            for (param in buttons) {

                statusMap[param] = ToolbarStatus(manager.isDisabled(param), manager.getDisabledToast(param))
            }
        }

        for (param in buttons) {

            if (condition(param)) {

                val description = context.getString(R.string.garvinia_broadcast_voluntary_pause_feature_enable_toast)

                manager.enableButton(param, description)
            }
        }
    }

    fun restoreButtons(manager: ToolbarManager3) {

        for ((buttonName, status) in statusMap) {

            if (status.isDisable) {

                manager.enableButton(buttonName, status.prompt)

            } else {

                manager.resetButton(buttonName)
            }
        }

        statusMap.clear()
    }

    data class ToolbarStatus(val isDisable: Boolean, val prompt: String)

    companion object
}
