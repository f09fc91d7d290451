/*
 * Shows or hides a single text label that marks a room as using no beauty effect (type 1) or no
 * filter (type 2), based on the room's beautify flags, the commerce no-filter setting and whether
 * a commerce button is attached. onCreate wires triggers: an update-label event goes to
 * NoBeautyLabelEffectHandler, and for the anchor every ResolutionHelper bus event re-runs
 * onResume. onResume picks the type and visibility and passes them to showLabel, which sets the
 * text and visibility and logs a show event. currentType is shared between calls so a show event
 * is logged once per change of type; onPause hides the label.
 */
package com.bytedance.android.live.room.navi.userinfo.component

import android.view.View
import android.widget.TextView
import com.bytedance.android.live.room.impl.R
import com.bytedance.android.live.room.navi.userinfo.element.BaseElement
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import io.reactivex.android.schedulers.AndroidSchedulers
import app.broadcast.resolution.ResolutionHelper
import room.userinfo.element.UserInfoAbility
import app.core.ServiceLocator
import app.logging.LogUtils
import app.live.userinfo.binding.NoBeautyLabelEffectHandler
import app.events.EventBus
import app.live.stats.EventTracker
import live.search.params.EventParams
import java.util.HashMap

/**
 * no beauty label
 */
class UserInfoNoBeautyLabelElement(userInfoAbility: UserInfoAbility, private val label: TextView) : BaseElement(userInfoAbility) {

    /**
     * -1 means no label is showing; showLabel resets it to -1 on hide, so the next show logs
     * again.
     */
    private var currentType = -1

    override fun bindViews() {
    }

    override fun onCreate() {
        userInfoVM.rankContext.let { vm ->
            subscribeElement(vm.updateLabelEvent.onEvent(), NoBeautyLabelEffectHandler(this))
        }
        if (isAnchor()) {
            // Re-runs the full visibility decision on each bus event, on the main thread; errors
            // are swallowed by the empty handler.
            disposables.add(EventBus.instance.observeMain(ResolutionHelper::class.java).observeOn(AndroidSchedulers.mainThread()).`as`(autoDispose()).subscribe({ onResume() }, { }))
        }
        // Reads the message manager and the anchor / portrait flags; the results are not kept.
        dataCenter.get<IMessageManager>("data_message_manager", null)
        dataCenter.get<Boolean>("data_is_anchor", false)
        dataCenter.get<Boolean>("data_is_portrait", true)
    }

    override fun onResume() {
        // A null config flag counts as disabled.
        val enableNoFilterLabel =  LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG.getValue().enableNoFilterLabel ?: false
        if (enableNoFilterLabel) {
            LogUtils.debug("COMMODITY_NO_FILTER",
                    "UserInfoNoBeautyLabelElementupdate beauty label" +
                        "hasCommerceButton: ${if(hasCommerceButton()) "true" else "false"}" +
                        "roomUseFilter: ${if(useFilter) "true" else "false"}" +
                        "roomCommerceUseFilter: ${if(commerceUseFilter) "true" else "false"}")
            if (hasCommerceButton()) {
                // Parsed as useFilter || (hasGoods && commerceUseFilter): with useFilter false,
                // goods true and commerceUseFilter true, the type 2 label shows; without goods it
                // shows only if useFilter.
                val show = useFilter || (getRoom()?.hasCommerceGoods?: false) && commerceUseFilter
                showLabel(2, show)
            } else {
                // Elvis binds tighter than ||, so this is useFilter || (isUnusedEffect ?: false).
                val show = useFilter || getRoom()?.isUnusedEffect ?: false
                showLabel(1, show)
            }
        } else {
            // With the setting off, only isUnusedEffect counts and useFilter is ignored.
            showLabel(1, getRoom()?.isUnusedEffect ?: false)
        }
    }

    override fun onPause() {
        label.visibility = View.GONE
    }

    fun onDestroy() {
    }

    private val useFilter: Boolean
        get() = getRoom()?.beautifyInfo?.useFilter ?: false

    private val commerceUseFilter: Boolean
        get() = getRoom()?.beautifyInfo?.commerceUseFilter ?: false


    internal fun showLabel(type: Int, show: Boolean) {
        val params = HashMap<String, String>()
        // The branch yields the event name; type 2 also seeds room and origin parameters, and any
        // other type sets no text and leaves the name empty.
        val action = if (type == 1) {
            label.setText(R.string.live_room_no_beauty_label)
            "no_beauty_icon_show"
        } else if (type == 2) {
            label.setText(R.string.live_room_no_filter_label)
            params["room_id"] = getRoom()?.idStr.orEmpty()
            params["EVENT_ORIGIN_FEATURE"] = "TEMAI"
            params["_param_live_platform"] = "live"
            "livesdk_no_filter_icon_show"
        } else {
            ""
        }
        if (show) {
            label.visibility = View.VISIBLE
            // Calling onResume twice with type 1 logs once; switching to type 2 logs again.
            if(currentType != type) {
                // Anchor flag and current user id are added only when a log is actually sent.
                params["is_anchor"] = if (isAnchor()) "1" else "0"
                params["user_id"] = ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId().toString()
                EventTracker.getInstance().sendLog(action, params, Room::class.java, EventParams::class.java)
            }
            currentType = type
        } else {
            label.visibility = View.GONE
            currentType = -1
        }
    }

    private fun hasCommerceButton(): Boolean {
        // An absent key counts as no commerce button, which leads to the type 1 path.
        return dataCenter.get<Boolean>("DATA_COMMERCE_COMPAT_AUDIENCE_BTN_ATTACH", false)
    }
}
