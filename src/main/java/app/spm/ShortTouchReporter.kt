package app.spm

import app.live.stats.EventTracker
import app.spm.WebTracker.TrackerType
import live.search.params.EventParams
import live.util2.LiveUtils

/**
 * Отчёт о показе short-touch контейнера.
 */
object ShortTouchReporter {

    /**
     * Репортит, что short-touch контейнер показан.
     *
     * - достаёт enter_method и enter_from_merge из текущих [EventParams],
     * - кладёт `category_1` из [TrackerType.getType],
     * - кладёт short_touch_type = bizId,
     * - и репортит с тегом garvinia_activity_short_touch_container_show;
     *   url, room_id, biz_id, msg и live_activity уходят в дополнительный JSONObject.
     */
    fun reportShortTouchShow(
        statusCode: Int,
        msg: String? = "",
        trackerType: TrackerType?,
        category2: String?,
        bizId: Int?,
        roomId: String?,
        url: String?,
        liveActivity: String? = null,
    ) {
        val extra = LiveUtils.jsonOf(
            "url", url,
            "room_id", roomId,
        )
        // A null bizId, msg or liveActivity drops that key from extra.
        extra.put("biz_id", bizId)
        extra.put("msg", msg)
        extra.put("live_activity", liveActivity)

        // Достаём enter_method / enter_from_merge из текущих EventParams.
        val dataFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
        // A missing filter, a missing key or a null value all become an empty string; a value that
        // is not a String would throw ClassCastException.
        val enterMethod = dataFilter?.getParams()?.get("enter_method") as String? ?: ""
        val enterFromMerge = dataFilter?.getParams()?.get("enter_from_merge") as String? ?: ""

        // category_1 disappears when trackerType or its type is null, because org.json put with
        // null removes the key.
        val resultObj = LiveUtils.toJsonObject("status_code", statusCode).apply {
            put("category_1", trackerType?.getType())
            put("category_2", category2)
            put("enter_method", enterMethod)
            put("enter_from_merge", enterFromMerge)
            // bizId is sent twice: as short_touch_type here and as biz_id in extra.
            put("short_touch_type", bizId)
        }

        CastStateObserver.monitorEvent(
            tag = "garvinia_activity_short_touch_container_show",
            resultJo = resultObj,
            errorDesc = null,
            extraJo = extra,
        )
    }

    /** Reports a click on the short-touch container, tagged garvinia_activity_short_touch_container_click. */
    fun reportContainerClick(
        statusCode: Int,
        msg: String?,
        trackerType: TrackerType?,
        bizId: Int?,
        roomId: String?,
        url: String?,
    ) {
        val extra = LiveUtils.jsonOf(
            "url", url,
            "room_id", roomId,
        )
        extra.put("biz_id", bizId)
        extra.put("msg", msg)
        val resultObj = LiveUtils.toJsonObject("status_code", statusCode).apply {
            put("category_1", trackerType?.getType())
            put("short_touch_type", bizId)
        }
        CastStateObserver.monitorEvent(
            tag = "garvinia_activity_short_touch_container_click",
            resultJo = resultObj,
            errorDesc = null,
            extraJo = extra,
        )
    }

    /**
     * Reports a short-touch config that reached the room (from the api, a message or a jsb call),
     * tagged garvinia_activity_short_touch_receive_data; category_2 is the source.
     */
    fun reportReceiveData(
        statusCode: Int,
        msg: String?,
        trackerType: TrackerType?,
        source: SpmSource,
        bizId: Int?,
        roomId: String?,
        url: String?,
    ) {
        val extra = LiveUtils.jsonOf(
            "url", url,
            "room_id", roomId,
        )
        extra.put("biz_id", bizId)
        extra.put("msg", msg)
        val resultObj = LiveUtils.toJsonObject("status_code", statusCode).apply {
            put("category_1", trackerType?.getType())
            put("category_2", source.source)
            put("short_touch_type", bizId)
        }
        CastStateObserver.monitorEvent(
            tag = "garvinia_activity_short_touch_receive_data",
            resultJo = resultObj,
            errorDesc = null,
            extraJo = extra,
        )
    }

    /** Reports the page a Lynx short touch fell back to, tagged garvinia_activity_short_touch_lynx_page. */
    fun reportPage4Lynx(
        error: Int,
        msg: String?,
        bizId: Int?,
        roomId: String?,
        url: String?,
    ) {
        val extra = LiveUtils.jsonOf(
            "url", url,
            "room_id", roomId,
        )
        extra.put("biz_id", bizId)
        extra.put("msg", msg)
        val resultObj = LiveUtils.toJsonObject("status_code", error).apply {
            put("category_1", TrackerType.LYNX.getType())
            put("short_touch_type", bizId)
        }
        CastStateObserver.monitorEvent(
            tag = "garvinia_activity_short_touch_lynx_page",
            resultJo = resultObj,
            errorDesc = null,
            extraJo = extra,
        )
    }
}
