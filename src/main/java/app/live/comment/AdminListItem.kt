/*
 * Builds a clickable settings row whose subtitle is a hint text picked from persisted "ever
 * clicked" flags and the refine-permission switch, and whose red dot shows whenever that hint is
 * non-empty. The row's click listener reports an event and sets the same flags, so the next time
 * resolveHint runs it returns an empty string and the dot disappears.
 */
package app.live.comment

import android.view.View
import app.common.util.ScreenUtils2
import app.live.admin.AdminTracker
import app.live.admin.MediaTypeParams
import app.live.host.HostControl
import app.live.room.RefinePermissionState
import app.prefs.PluginProperty
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import live.base.robust.setting.SimpleClickItem
import live.util2.LiveUtils

/**
 * resolveHint runs twice here, once for the subtitle and once for the red-dot flag, so both always
 * follow the same flag state.
 */
class AdminListItem(ability: HostControl) :SimpleClickItem(ScreenUtils2.getString(R.string.garvinia_live_profile_live_room_manager_setup) , HintTextResolver.resolveHint(), showRedDot = HintTextResolver.resolveHint().isNotEmpty()){
    init {
        this.clickListener = AdminListClickListener(ability)
    }

    class AdminListClickListener(private val ability: HostControl) : View.OnClickListener {
        override fun onClick(v: View?) {
            // When the proxy reports isSupported, it has handled the click and none of the steps
            // below run.
            if(PatchProxy.proxy(arrayOf(v), this,changeQuickRedirect , false, 43903).isSupported) {
                return
            }
            AdminTracker.reportEvent("livesdk_anchor_admin_list_click" , MediaTypeParams)

            ability.setVolume(5)
            // With refine permission enabled, both the refine hint and the barrage hint are marked
            // as seen; otherwise only the room-manage flag is set.
            if (RefinePermissionState.isRefinePermissionEnabled()) {
                PluginProperty("hint_refine_permission_ever_click", false).setValue(true)
                PluginProperty("live_privilege_barrage_hint", false).setValue(true)
            }else{
                PluginProperty("anchor_room_manage_ever_click", false).setValue(true)
            }
        }


        companion object {
            private var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }


    companion object HintTextResolver {
        private var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Each proxy result, if supported, replaces the whole computation; otherwise only one of
         * the two hint flags can become true, chosen by the refine-permission switch.
         */
        fun resolveHint(): String {
            val accessorResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(this), null, changeQuickRedirect, true, 43905)
            if(accessorResult.isSupported) {
                return accessorResult.result as String
            }

            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43904)
            if (result.isSupported) {
                return result.result as String
            }

            var refinePermissionHint = false
            var roomManageHint = false
            val refinePermissionEnable = RefinePermissionState.isRefinePermissionEnabled()

            if(refinePermissionEnable){
                // Only a stored value of exactly false counts as never clicked.
                val clicked: Boolean = PluginProperty("hint_refine_permission_ever_click", false).getValue() == false
                refinePermissionHint = (refinePermissionEnable && clicked)
            }else{
                val everClicked: Boolean = PluginProperty("anchor_room_manage_ever_click", false).getValue() == false
                roomManageHint = (!refinePermissionEnable && everClicked)
            }

            // The barrage hint only counts while it has not been read yet
            var liveBarrageHint = LiveUtils.getSettingKeyValue(
                LiveSettingKeys.LIVE_ADMIN_BARRAGE_WEAKEN, "LiveSettingKeys.LIVE_ADMIN_BARRAGE_WEAKEN", "LiveSettingKeys.LIVE_ADMIN_BARRAGE_WEAKEN.value"
            ) as Boolean && PluginProperty("live_privilege_barrage_hint", false).getValue() == false

            // Empty when refine is enabled but its hint was clicked, or refine is disabled and the
            // room-manage flag was clicked.
            if (!refinePermissionHint && (refinePermissionEnable || !roomManageHint)) {
                return ""
            }

            // For example, with refine enabled, its hint unclicked, the barrage setting on and the
            // barrage hint unread, the barrage text wins. With refine disabled, the only remaining
            // case is the newly-added prompt.
            val stringResId = when {
                liveBarrageHint && refinePermissionEnable -> R.string.garvinia_text_hint_send_barrage
                refinePermissionHint -> R.string.garvinia_text_hint_refined_permission_management
                else -> R.string.garvinia_text_newly_added_prompter_feature
            }
            return ScreenUtils2.getString(stringResId)
        }


    }
}
