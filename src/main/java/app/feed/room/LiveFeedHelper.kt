/*
 * Reads the LIVE_DRAWER_HAS_QUERY_NEW_TAB plugin property through LiveUtils and casts the value to
 * Boolean.
 */
package app.feed.room

import app.prefs.LivePluginProperties
import live.util2.LiveUtils

fun hasQueryNewTab(): Boolean {
    return LiveUtils.getCheckedValue(LivePluginProperties.LIVE_DRAWER_HAS_QUERY_NEW_TAB, "LivePluginProperties.LIVE_DRAWER_HAS_QUERY_NEW_TAB", "LivePluginProperties.LIV\u2026R_HAS_QUERY_NEW_TAB.value") as Boolean
}
