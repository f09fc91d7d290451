/*
 * Stores one enter-room record per room as JSON in a private SharedPreferences file named
 * live_sdk_monitor, and adds failure details to those records. The preferences are looked up
 * through the host context on first use and cached in a field. recordError runs only when the
 * config switch is on, and only when a stored record parses and has a non-empty time. It then
 * overwrites the error fields and writes the record back with apply, which updates memory at once
 * and writes to disk later. appendEnterParams copies a record into a JSON object. Parceling keeps
 * only roomKey, so enabled, extensionCleared and the cached preferences start fresh in a recreated
 * instance.
 */
package com.bytedance.android.livesdk.chatroom.room.apm

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.core.ServiceLocator
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import live.base.robust.JsonUtils
import app.monitor.JsonPutUtils
import com.meituan.robust.ChangeQuickRedirect
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

open class RoomEnterExtensionMonitor(roomKey: String?) : Parcelable {

    /**
     * Reads back the single string that writeToParcel writes, so the two must stay in the same
     * order and count.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    @Volatile
    private var enabled: Boolean = false

    open val roomKey: String? = roomKey

    private var sharedPreferences: SharedPreferences? = null

    @JvmField
    var extensionCleared: Boolean = false

    /**
     * Resolves the preferences file on the first read and stores it, so later reads reuse that
     * instance.
     */
    val preferences: SharedPreferences?
        get() = sharedPreferences
            ?: run {
                sharedPreferences = ServiceLocator.getService(IHostContext::class.java)
                    .context()
                    .getSharedPreferences("live_sdk_monitor", Context.MODE_PRIVATE)
                sharedPreferences
            }

    /**
     * The seven base fields are always written; exist decides whether enterFromMerge and
     * enterMethod are also added.
     */
    fun appendEnterParams(data: RoomRecoveryData, jsonObject: JSONObject, exist: Boolean) {
JsonPutUtils.putLong(jsonObject, "room_id", data.roomId)
JsonPutUtils.putLong(jsonObject, "user_id", data.userId)
JsonPutUtils.putLong(jsonObject, "anchor_id", data.anchorId)
JsonPutUtils.putString(jsonObject, "real_time", data.time)
JsonPutUtils.putInt(jsonObject, "error_code", data.errorCode)
JsonPutUtils.putString(jsonObject, "error_msg", data.errorMsg)
JsonPutUtils.putString(jsonObject, "logId", data.logId)
        if (exist) {
JsonPutUtils.putString(jsonObject, "enter_from_merge", data.enterFromMerge)
JsonPutUtils.putString(jsonObject, "enter_method", data.enterMethod)
        }
    }

    fun recordError(code: Int, message: String?, logId: String?) {
        if (LiveConfigSettingKeys.LIVE_ROOM_SLARDAR_EXTENSION_ENTER.getValue()) {
            // With no preferences available the call ends silently and nothing is recorded.
            val preferences: SharedPreferences = this.preferences ?: return
            // The key is per room: roomKey "42" reads enter_room_extension_42, and a null roomKey
            // reads enter_room_extension_null. A record with a null or empty time is ignored, so
            // error details only attach to a record that already has an enter time.
            val data: RoomRecoveryData =
                preferences.getString("enter_room_extension_$roomKey", null)
                    ?.let {
                        // On a parse failure the block yields Unit, and the as? cast turns that
                        // into null, so a corrupt record ends the call the same way a missing one
                        // does.
                        try {
                            JsonUtils.getGson().fromJson(it,
                                RoomRecoveryData::class.java)
                        } catch (e: Exception) {
                            Unit
                        }
                    as? RoomRecoveryData
                    }
                    ?.takeIf { !it.time.isNullOrEmpty() } ?: return
            // Only the three error fields change; the ids, enter fields and time keep their stored
            // values.
            data.errorCode = code
            data.errorMsg = message
            data.logId = logId
            preferences.edit()?.putString("enter_room_extension_$roomKey", JsonUtils
                .getGson()
                .toJson(data))?.apply()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val CREATOR: ParcelCreator = ParcelCreator()

    }

    @Keep
    class RoomRecoveryData {
        var roomId = 0L

        var userId = 0L

        var anchorId = 0L

        var enterFromMerge: String? = ""

        var enterMethod: String? = ""

        var time: String? = ""

        var errorCode = 0

        var errorMsg: String? = ""

        var logId: String? = ""
    }

    class ParcelCreator : Parcelable.Creator<RoomEnterExtensionMonitor> {

        override fun createFromParcel(parcel: Parcel): RoomEnterExtensionMonitor {
            return RoomEnterExtensionMonitor(parcel)
        }

        override fun newArray(size: Int): Array<RoomEnterExtensionMonitor?> {
            return arrayOfNulls(size)
        }

        /**
         * Builds a new formatter on each call; the pattern puts milliseconds after a colon.
         */
        fun formatTime(date: Date): String {
            return SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.CHINA).format(date)
        }
    }

}
