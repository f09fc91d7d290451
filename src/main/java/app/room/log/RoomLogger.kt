/*
 * Sends end-mic and room-error events, and fills "endRoom" or "roomError" codes into maps that
 * callers pass on. reportEndMic and reportRoomError each wrap their code in a one-entry map and go
 * through sendRoomEvent. sendRoomEvent uses the same config flag, silence and page-name gates as
 * RoomEnterLogger.logRoomEnter, but sets no business id. The put helpers only write into the
 * caller's map and send nothing. putEndRoomByReason turns a reason and code pair into one endRoom
 * value.
 */
package app.room.log

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.logsdk.format.Spm
import g.a.a.n.a.lifecycle.LifecycleInfo
import g.a.a.n.util.report

object RoomLogger {
    /**
     * Same setting key as RoomEnterLogger, read separately, once, when this object is first used.
     */
    private val roomLogEnabled = LiveConfigSettingKeys.LIVE_ROOM_ENTER_LOG.value

    @JvmStatic
    fun reportEndMic(code: Int, lifecycleInfo: LifecycleInfo?) {
        val map = linkedMapOf<String, Any>("endMic" to code)
        sendRoomEvent(lifecycleInfo, "endMicRoom", "room_end_mic", map)
    }

    @JvmStatic
    fun reportRoomError(code: Int, lifecycleInfo: LifecycleInfo?) {
        val map = linkedMapOf<String, Any>("roomError" to code )
        sendRoomEvent(lifecycleInfo, "roomError", "room_error", map)
    }

    @JvmStatic
    fun putEndRoom(map: MutableMap<String, Any>?, code: Int) {
        map?.put("endRoom", code)
    }

    @JvmStatic
    fun putRoomError(map: MutableMap<String, Any>?, code: Int) {
        map?.put("roomError", code)
    }

    // 按reason和code写入对应的endRoom值
    @JvmStatic
    fun putEndRoomByReason(map: MutableMap<String, Any>?, code: Int, reason: Int) {
        if (map == null) {
            return
        }
        // Each of the eight listed codes maps to six consecutive values, one for each reason from
        // 1 to 6. Code 6 gives 53 for reason 1 and 58 for reason 6, and code 14 with reason 2
        // gives 24. Any other reason or code leaves the map untouched, so an earlier endRoom value
        // is kept.
        when(reason) {
            1 -> {
                when(code) {
                    6 -> map["endRoom"] = 53
                    9 -> map["endRoom"] = 59
                    14 -> map["endRoom"] = 23
                    21 -> map["endRoom"] = 47
                    22 -> map["endRoom"] = 65
                    16 -> map["endRoom"] = 29
                    17 -> map["endRoom"] = 35
                    18 -> map["endRoom"] = 41
                }
            }

            2 -> {
                when(code) {
                    6 -> map["endRoom"] = 54
                    9 -> map["endRoom"] = 60
                    14 -> map["endRoom"] = 24
                    21 -> map["endRoom"] = 48
                    22 -> map["endRoom"] = 66
                    16 -> map["endRoom"] = 30
                    17 -> map["endRoom"] = 36
                    18 -> map["endRoom"] = 42
                }
            }

            3 -> {
                when(code) {
                    6 -> map["endRoom"] = 55
                    9 -> map["endRoom"] = 61
                    14 -> map["endRoom"] = 25
                    21 -> map["endRoom"] = 49
                    22 -> map["endRoom"] = 67
                    16 -> map["endRoom"] = 31
                    17 -> map["endRoom"] = 37
                    18 -> map["endRoom"] = 43
                }
            }

            4 -> {
                when(code) {
                    6 -> map["endRoom"] = 56
                    9 -> map["endRoom"] = 62
                    14 -> map["endRoom"] = 26
                    21 -> map["endRoom"] = 50
                    22 -> map["endRoom"] = 68
                    16 -> map["endRoom"] = 32
                    17 -> map["endRoom"] = 38
                    18 -> map["endRoom"] = 44
                }
            }

            5 -> {
                when(code) {
                    6 -> map["endRoom"] = 57
                    9 -> map["endRoom"] = 63
                    14 -> map["endRoom"] = 27
                    21 -> map["endRoom"] = 51
                    22 -> map["endRoom"] = 69
                    16 -> map["endRoom"] = 33
                    17 -> map["endRoom"] = 39
                    18 -> map["endRoom"] = 45
                }
            }

            6 -> {
                when(code) {
                    6 -> map["endRoom"] = 58
                    9 -> map["endRoom"] = 64
                    14 -> map["endRoom"] = 28
                    21 -> map["endRoom"] = 52
                    22 -> map["endRoom"] = 70
                    16 -> map["endRoom"] = 34
                    17 -> map["endRoom"] = 40
                    18 -> map["endRoom"] = 46
                }
            }
        }
    }

    @JvmStatic
    fun sendRoomEvent(
        lifecycleInfo: LifecycleInfo?,
        eventName: String,
        prefixTag: String,
        map: MutableMap<String, Any>?
    ) {
        val logEnabled = isLogEnabled()
        if (!logEnabled) {
            return
        }
        // Goes on only for a non-null LifecycleInfo that is not silent. A null one also stops
        // here, because null != false is true.
        if (lifecycleInfo?.isSilent() != false) {
            return
        }
        val pageName = lifecycleInfo.getPageName()
        if (pageName.isNullOrEmpty()) {
            return
        }

        val spm: Spm = com.bytedance.android.logsdk.format.Spm.obtain(pageName)
        // The caller's map is copied into a new HashMap before it goes to the Spm. With a null
        // map, only eventName and name are sent.
        if (map != null) {
            val args: MutableMap<String, Any> = HashMap()
            args.putAll(map)
            spm.args(args)
        }
        spm.addArg("eventName", eventName)
        // Unlike logRoomEnter, this always adds the lifecycle class name, and it uses prefixTag as
        // the report tag.
        spm.addArg("name", lifecycleInfo.javaClass.simpleName).report(prefixTag)
    }

    private fun isLogEnabled(): Boolean {
        return roomLogEnabled
    }
}
