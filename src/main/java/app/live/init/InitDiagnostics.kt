/*
 * Builds the JSON parameters attached to live init timing events, with three 0/1 flags. Two of the
 * flags come from LiveSdkInitializer, and the AOT flag is computed here.
 */
package app.live.init

import com.ss.android.ugc.aweme.app.AwemeApplication
import app.aot.AotPrefs
import org.json.JSONObject

/**
 * 初始化诊断工具
 * 收集初始化相关的诊断信息，用于埋点上报
 */
object InitDiagnostics {

    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    @JvmStatic
    val instance: InitDiagnostics
        get() = this

    /** The common diagnostic params that each init-time event carries. */
    @JvmStatic
    fun baseParams(): JSONObject = toJson()

    /**
     * AOT 编译是否成功
     * 通过比较当前版本号和上次 AOT 编译的版本号来判断
     */
    @JvmStatic
    val aotSucceeded: Boolean =
        AwemeApplication.getInstance().versionCode == AotPrefs.getLastAotCompileVersion()

    /**
     * 转换为 JSON 对象，用于埋点上报
     */
    @JvmStatic
    fun toJson(): JSONObject {
        val json = JSONObject()
        // Reading LiveSdkInitializer here triggers its initialization if needed, which loads the
        // visit history before the flags are read.
        json.put("live_init_is_degraded", if (LiveSdkInitializer.bootFinished) 1 else 0)
        json.put("live_init_is_version_updated", if (LiveSdkInitializer.versionUpdated) 1 else 0)
        json.put("live_init_is_aot_success", if (aotSucceeded) 1 else 0)
        return json
    }
}
