/*
 * Keeps one room-parameter recorder per Activity and adds the current recorder's parameters to
 * Npth as crash tags. registerActivity or onResume creates a recorder keyed by the Activity's hash
 * code and makes it current. recordRoom and recordBeforeRoomEnter write into that current
 * recorder, and unregisterActivity drops it. Every public entry point, and the crash callback
 * registration, does nothing when collection is disabled.
 */
package g.a.a.b.o.monitor.crash

import android.app.Activity
import app.logging.LogUtils
import live.room.stats.RoomEnterParams
import live.room.stats.RoomParamProvider
import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.crash.CrashType
import com.bytedance.crash.ICrashCallback
import com.bytedance.crash.Npth

/**
 * Npth 崩溃数据适配类
 * 主要负责：
 * 1. 用户打开过的页面的房间数据收集和回收
 * 2. 崩溃时将当前收集器的房间数据作为tags添加至npth
 */
object CrashDataManager {

    /**
     * tag
     */
    private const val TAG = "LiveSdkCrashDataManager"

    /**
     * 控制是否开启采集
     */
    private val collectEnabledSetting = SettingKey(
        "live_sdk_crash_user_data_collect_enable",
        "crash上报采集是否打开",
        false,
        true
    )

    /**
     * Read once when the object initializes, so the enable flag stays fixed for the life of this
     * object.
     */
    private val collectEnabled: Boolean = collectEnabledSetting.value

    //收集器中心，管理当前存在收集器,和可以操作的收集器对象
    private val recorders: HashMap<String, RoomParamProvider> = hashMapOf()
    /**
     * Target of recordRoom and recordBeforeRoomEnter. It is null before any Activity registers or
     * resumes, and after the current Activity unregisters; those writes are then dropped.
     */
    private var currentRecorder: RoomParamProvider? = null

    /**
     * The crash callback is registered only when collection is enabled, so no tags are ever added
     * otherwise.
     */
    init {
        if (collectEnabled) {
            LogUtils.debug(TAG, "init manager...")
            //注入回调
            Npth.registerCrashCallback(CrashCallback, CrashType.ALL)
        }
    }

    fun onResume(activity: Activity?) {
        activity ?: return
        if (!collectEnabled){
            return
        }
        // The key is the hash code followed by TAG, e.g. hash 12345 gives
        // "12345LiveSdkCrashDataManager". registerActivity and unregisterActivity rebuild the same
        // string to find the entry.
        val name = activity.hashCode().toString() + TAG
        // Resuming an Activity that was never registered creates its recorder here before making
        // it current.
        if (recorders[name] == null) {
            recorders[name] = RoomEnterParams(name)
        }
        currentRecorder = recorders[name]
        LogUtils.debug(TAG, "onResume: $name")
    }

    /**
     * 房间收集器
     */
    fun recordRoom(room: Room?, sourceType: String) {
        if (!collectEnabled){
            return
        }
        room ?: return
        currentRecorder?.bindRoom(room, sourceType)
        LogUtils.debug(TAG, "record: ${room.roomId}, sourceType: $sourceType")
    }


    fun recordBeforeRoomEnter(roomId: Long?, ownerUserId: Long?, sourceType: String) {
        if (!collectEnabled){
            return
        }
        currentRecorder?.updateRoomIds(roomId, ownerUserId, sourceType)
        LogUtils.debug(TAG, "before room enter record: $roomId, sourceType: $sourceType")
    }

    /**
     * 注册Activity
     */
    fun registerActivity(activity: Activity?) {
        activity ?: return
        if (!collectEnabled){
            return
        }
        val name = activity.hashCode().toString() + TAG
        // Registering an Activity already in the map leaves both the map and the current recorder
        // unchanged.
        if (recorders[name] != null) {
            return
        }
        recorders[name] = RoomEnterParams(name)
        currentRecorder = recorders[name]
        LogUtils.debug(TAG, "register: $name")
    }

    /**
     * 注销Activity
     */
    fun unregisterActivity(activity: Activity?) {
        activity ?: return
        if (!collectEnabled){
            return
        }
        val name = activity.hashCode().toString() + TAG
        val removed = recorders.remove(name)
        // Clears the current recorder only when it belongs to the removed Activity. If the name
        // was absent, removed is null and matches only a null current recorder.
        if (removed == currentRecorder) {
            currentRecorder = null
        }
        LogUtils.debug(TAG, "unregister: $name, recorderCenter: ${recorders.size}")
    }

    /**
     * CrashCallback
     */
    object CrashCallback : ICrashCallback {

        /**
         * Runs for every crash type and adds tags only when a current recorder exists and returns
         * non-empty parameters.
         */
        override fun onCrash(crashType: CrashType, error: String?, currentThread: Thread?) {
            val param = currentRecorder?.getRoomParams()
            if (!param.isNullOrEmpty()) {
                Npth.addTags(param)
            }
        }
    }

}
