package app.mix.tracking

import android.text.TextUtils
import app.event.EventReporter
import app.discovery.tab.DiscoverTabs
import app.teen.mode2.TeenModeUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import live.landscape.mode.VideoModeHelper
import org.json.JSONObject

/**
 * Analytics event logging for compilation/mix feature.
 * Provides helper methods for logging compilation-related events.
 */
object CompilationLogger {

    /**
     * Logs a compilation event with optional enter_from, direction and page info.
     * Nothing is logged when [compilationId] is empty.
     *
     * @param compilationId Unique compilation identifier
     * @param enterFrom Source of entry
     * @param eventName Event name
     * @param direction Direction info
     * @param showEnterFrom Whether to include enter_from
     * @param add_is_play Whether to add teen mode param
     * @param showDirection Whether to include direction
     * @param page Page identifier, included when not null
     */
    fun logEvent(
        compilationId: String?,
        enterFrom: String?,
        eventName: String,
        direction: String? = "",
        showEnterFrom: Boolean = true,
        add_is_play: Boolean = true,
        showDirection: Boolean = false,
        page: String? = null,
    ) {
        // A null or empty ID drops the event entirely, so no call reaches the reporter.
        if (TextUtils.isEmpty(compilationId)) {
            return
        }

        val params = JSONObject()

        // A failing put is printed and skipped, and the event is still reported with whatever
        // params were added before the failure.
        try {
            params.put("compilation_id", compilationId)

            if (showEnterFrom) {
                // enterFrom is put even when null, and JSONObject.put with a null value removes
                // the key, so enter_from is then absent.
                params.put("enter_from", enterFrom)
            }

            if (showDirection) {
                params.put("direction", direction)
            }

            if (page != null) {
                params.put("page", page)
            }

            // Only these two event names carry video_mode, and the same rule is repeated in
            // logEventWithTab, so both must change together.
            if (eventName == "compilation_show" || eventName == "click_compilation") {
                params.put("video_mode", VideoModeHelper.getVideoMode())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The teen mode params are added after the try block, so they are added even if an earlier
        // put threw.
        if (add_is_play) {
            TeenModeUtils.instance.addTeenModeParam(params)
        }

        EventReporter.reportJson(eventName, null, null, null, params)
    }

    /**
     * Logs a compilation show event for an Aweme.
     *
     * @param aweme The video
     * @param enterFrom Source of entry
     */
    fun logShowEvent(aweme: Aweme?, enterFrom: String?) {
        if (aweme == null || enterFrom == null) {
            return
        }

        var tabMobName: String? = null
        var isDetail = 0

        // Only the "discover" entry gets a tab name and is_detail 1; every other entry point sends
        // is_detail 0 and no tab_name.
        if (enterFrom == "discover") {
            tabMobName = DiscoverTabs.getTabMobName()
            isDetail = 1
        }

        // The teen album check comes first, so an Aweme eligible for both entries logs only the
        // album ID.
        if (MixEligibility.shouldShowTeenAlbumEntry(aweme, enterFrom)) {
            val albumId = aweme.teenAlbumInfo.albumId
            logEventWithTab("compilation_show", albumId, enterFrom, tabMobName, isDetail)
        } else if (MixEligibility.shouldShowMixEntry(aweme, enterFrom)) {
            logEventWithTab("compilation_show", aweme.mixId, enterFrom, tabMobName, isDetail)
        }
    }

    /**
     * Logs a compilation event with tab and detail flag.
     *
     * @param eventName Event name
     * @param compilationId Compilation ID
     * @param enterFrom Source of entry
     * @param tabName Tab name
     * @param isDetail Whether this is a detail view
     */
    fun logEventWithTab(
        eventName: String,
        compilationId: String?,
        enterFrom: String?,
        tabName: String?,
        isDetail: Int = 0,
    ) {
        val params = JSONObject()

        try {
            params.put("compilation_id", compilationId)
            params.put("enter_from", enterFrom)

            // An empty or null tab name leaves tab_name out rather than sending an empty value.
            if (!TextUtils.isEmpty(tabName)) {
                params.put("tab_name", tabName)
            }

            params.put("is_detail", isDetail)

            if (eventName == "compilation_show" || eventName == "click_compilation") {
                params.put("video_mode", VideoModeHelper.getVideoMode())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Unlike logEvent, the teen mode params are always added here.
        TeenModeUtils.instance.addTeenModeParam(params)
        EventReporter.reportJson(eventName, null, null, null, params)
    }
}
