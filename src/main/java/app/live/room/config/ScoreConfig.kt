/*
 * Pairs an anchor score with an audience score, both Gson-mapped floats. Two static factories
 * return fixed pairs: createDefault gives 8.17 and 7.95, and createAlternate gives 8.34 and 7.4.
 */
package app.live.room.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 评分配置类
 */
class ScoreConfig(
    @SerializedName("anchor_score")
    var anchorScore: Float,
    @SerializedName("audience_score")
    var audienceScore: Float
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun createDefault(): ScoreConfig {
            // A null receiver is passed because the factory is static; a supported redirect
            // supplies the whole ScoreConfig.
            val result = PatchProxy.proxy(arrayOf<Any?>(), null as Any?, changeQuickRedirect, true, 90029)
            if (result.isSupported) {
                return result.result as ScoreConfig
            }
            return ScoreConfig(8.17f, 7.95f)
        }

        @JvmStatic
        fun createAlternate(): ScoreConfig {
            val result = PatchProxy.proxy(arrayOf<Any?>(), null as Any?, changeQuickRedirect, true, 90028)
            if (result.isSupported) {
                return result.result as ScoreConfig
            }
            return ScoreConfig(8.34f, 7.4f)
        }
    }
}
