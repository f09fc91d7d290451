package app.hybrid.config

import android.net.Uri
import app.hybrid.model2.HybridType

/**
 * 根据 URI 判定容器类型
 */
object HybridTypeResolver {

    /**
     * The hybrid_type parameter takes priority over the host, so any value, even an empty one,
     * skips the host check.
     */
    fun resolveHybridType(uri: Uri): HybridType {
        val type = uri.getQueryParameter("hybrid_type")
        return when {
            // 直接判断参数
            type != null -> {
                // Only the exact, case-sensitive value lynx selects Lynx; anything else falls back
                // to H5.
                when (type) {
                    "lynx" -> HybridType.Lynx
                    else -> HybridType.H5
                }
            }
            // 无参数时按 host 判断
            uri.host == "webcast_lynxview" -> {
                HybridType.Lynx
            }

            else -> HybridType.H5
        }
    }

}
