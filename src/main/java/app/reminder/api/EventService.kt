/*
 * Defines an event service API. EventRecord and its anchored subclass map JSON keys to fields
 * through Gson's SerializedName, and ResultCode wraps numeric outcome codes. The service methods
 * insert, query, sync and remove events. syncEvents is the only asynchronous call: it returns a
 * Single and takes an AlarmIdsSource for alarm ids.
 */
package app.reminder.api

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Single

interface EventService {
    open class EventRecord {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        @JvmField
        @SerializedName("start_time")
        var startTime: Long = 0

        @JvmField
        @SerializedName("end_time")
        var endTime: Long = 0

        @JvmField
        @SerializedName("title")
        var title: String? = null

        @JvmField
        @SerializedName("description")
        var description: String? = null

        /**
         * Nullable, so a record without alarm_minutes keeps null here instead of the 0 default the
         * Long times get.
         */
        @JvmField
        @SerializedName("alarm_minutes")
        var alarmMinutes: Int? = null

        /**
         * Defaults to an empty string rather than null, so a record built without event_id still
         * has a non-null id.
         */
        @JvmField
        @SerializedName("event_id")
        var eventId: String = ""

        override fun toString(): String {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 88861)
            if (result.isSupported) {
                return result.result as String
            }
            // Lists only the fields declared on EventRecord itself, each made accessible and read
            // reflectively from this object. An AnchoredEventRecord therefore prints without
            // anchorId or secAnchorId.
            return EventRecord::class.java.declaredFields.joinToString(
                prefix = "EventRecord(",
                postfix = ")",
                separator = ", "
            ) { field ->
                field.apply { if(!isAccessible) isAccessible = true}.let { field -> "${field.name}=${field[this]}" }
            }
        }
    }

    class AnchoredEventRecord : EventRecord() {

        @JvmField
        @SerializedName("anchor_id")
        var anchorId: String = ""

        @JvmField
        @SerializedName("sec_anchor_id")
        var secAnchorId: String = ""
    }

    @SuppressLint("CI_ByteDanceKotlinRules_Class_Camel_Case")
    interface AlarmIdsSource {
        /**
         * Delivers the ids once through a Single; syncEvents takes a source of this type.
         */
        fun fetchAlarmIds(): Single<IntArray>
    }

    /**
     * Each constant carries its numeric code in value: Success is 1, Unknown is -1, and the error
     * cases run from 10000 to 10004.
     */
    enum class ResultCode(val value: Int) {
        Unknown(-1), Success(1), NoPermission(10000), ArgumentError(10001),
        NoAccount(10002), NotFound(10003), AlreadyExists(10004);

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    fun insertEvent(userId: String, payload: String): ResultCode
    /**
     * The record slot is nullable, so callers must check it even when a code comes with it.
     */
    fun queryEvents(id: String): Pair<ResultCode, EventRecord?>
    fun syncEvents(record: AnchoredEventRecord, source: AlarmIdsSource): Single<ResultCode>
    /**
     * Removes the event with this id (of the anchor's room, when anchorId is not empty).
     */
    fun removeEvent(eventId: String, anchorId: String): ResultCode
}
