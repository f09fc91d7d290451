package app.discovery.tab

import app.event.EventReporter
import app.teen.mode2.TeenModeUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Event reporting helpers for the discovery page tabs.
 */
object DiscoverTabReporter {

    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    /**
     * Evaluated once when this object is first loaded, so later changes to the channel list are
     * not seen; null when no channel is marked default.
     */
    @JvmField
    var defaultChannelMobName: String? = DiscoverTabs.getDiscoveryChannels()
        .firstOrNull { it.isDefault }?.channelMobName

    @JvmField
    var feedModeTabId: String = "6977263324136216840"

    /** Mob name used outside teen mode and feed mode; never assigned here. */
    @JvmField
    var fallbackTabName: String? = null

    /**
     * Builds common event parameters for tab-related events.
     */
    fun buildEventParams(tabName: String?, fromDiscover: Boolean): JSONObject =
        JSONObject().apply {
            // A JSONException here is only logged, so the returned object may lack some keys.
            try {
                if (fromDiscover) {
                    put("enter_from", "discover")
                }
                // A null tabName removes the key rather than storing a JSON null.
                put("tab_name", tabName)
                put("is_detail", 0)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

    /**
     * Reports an arbitrary tab-related event with a [tabName] parameter.
     */
    fun reportTabEvent(eventName: String, tabName: String?) {
        val params = JSONObject().apply {
            try {
                put("tab_name", tabName)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Teen mode parameters are added after tab_name and may add further keys to the same
        // object.
        TeenModeUtils.instance.addTeenModeParam(params)
        EventReporter.onEvent(eventName, params)
    }

    /** The "no more" footer's button was clicked, which sends the user to the recommend tab. */
    fun reportNoMoreClick() {
        reportTabEvent("click_no_more_button", defaultChannelMobName)
    }
}
